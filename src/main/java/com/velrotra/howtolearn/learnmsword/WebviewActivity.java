/*
 * Shows one lesson page from the app's bundled HTML files in a WebView and places an adaptive
 * banner ad below or around it. onCreate reads a lesson name and an item position from the
 * launching Intent and maps the pair to a numbered asset page, while loadBanner, using the size
 * computed by getAdSize, fills the ad container. The lifecycle callbacks forward pause, resume and
 * destroy to the banner once it exists. A menu item captures the visible WebView as a bitmap,
 * stores it in the device image gallery and opens the system share sheet for that image.
 */
package com.velrotra.howtolearn.learnmsword;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.ByteArrayOutputStream;

public class WebviewActivity extends AppCompatActivity {
    /**
     * Displays the lesson page; the share action also captures this view.
     */
    WebView mwebView;
    int check=0;
    /**
     * Null until loadBanner runs, which is why the lifecycle callbacks check it before use.
     */
    private AdManagerAdView adView;
    /**
     * Container from the layout that holds the banner; its measured width sets the ad width.
     */
    private FrameLayout adContainerView;

    /**
     * Lesson name from the Intent extra "LESSON_NAME"; a substring of it picks the block of pages.
     */
    String get_lesson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById, or the WebView and ad container lookups find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mwebView=findViewById(R.id.webv1);



        // The completion callback is empty, so the banner request below is issued without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The container has to be found before loadBanner and getAdSize run, because both read it.
        adContainerView = findViewById(R.id.ad_view_container);

        loadBanner(getAdSize());


        mwebView.getSettings().setJavaScriptEnabled(true);

        mwebView.getSettings().setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mwebView.setWebViewClient(new WebViewClient());
        mwebView.getSettings().setBuiltInZoomControls(true);

        get_lesson=getIntent().getStringExtra("LESSON_NAME");



        // The branches test the lesson name in order, Lesson1 first, so the first substring that
        // matches decides the block. Within a block, ITEM_POSITION defaults to 0 and counts from
        // the block's first page. For example, Lesson1 at position 3 loads 4.html. A position with
        // no matching branch loads no page.
        if(get_lesson.contains("Lesson1") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/1.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/2.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/3.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/4.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/5.html");
                mwebView.getSettings().setBuiltInZoomControls(true);

            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/6.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/7.html");
            } else if (position == 7) {
                mwebView.loadUrl("file:///android_asset/www/8.html");
            } else if (position == 8) {
                mwebView.loadUrl("file:///android_asset/www/9.html");
            }
        }
        else if(get_lesson.contains("Lesson2") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/10.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/11.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/12.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/13.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/14.html");
            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/15.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/16.html");
            } else if (position == 7) {
                mwebView.loadUrl("file:///android_asset/www/17.html");
            } else if (position == 8) {
                mwebView.loadUrl("file:///android_asset/www/18.html");
            } else if (position == 9) {
                mwebView.loadUrl("file:///android_asset/www/19.html");
            }
        }
        else if(get_lesson.contains("Lesson3") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/20.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/21.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/22.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/23.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/24.html");
            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/25.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/26.html");
            } else if (position == 7) {
                mwebView.loadUrl("file:///android_asset/www/27.html");
            } else if (position == 8) {
                mwebView.loadUrl("file:///android_asset/www/28.html");
            } else if (position == 9) {
                mwebView.loadUrl("file:///android_asset/www/29.html");
            }
            else if (position == 10) {
                mwebView.loadUrl("file:///android_asset/www/30.html");
            }
        }
        else if(get_lesson.contains("Lesson4") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/31.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/32.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/33.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/34.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/35.html");
            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/36.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/37.html");
            }
        }
        else if(get_lesson.contains("Lesson5") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/38.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/39.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/40.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/41.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/42.html");
            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/43.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/44.html");
            }
            else if (position == 7) {
                mwebView.loadUrl("file:///android_asset/www/45.html");
            }
            else if (position == 8) {
                mwebView.loadUrl("file:///android_asset/www/46.html");
            }
        }
        else if(get_lesson.contains("Lesson6") ){
            int position=getIntent().getIntExtra("ITEM_POSITION",0);
            if (position == 0) {
                mwebView.loadUrl("file:///android_asset/www/47.html");
            } else if (position == 1) {
                mwebView.loadUrl("file:///android_asset/www/48.html");
            } else if (position == 2) {
                mwebView.loadUrl("file:///android_asset/www/49.html");
            } else if (position == 3) {
                mwebView.loadUrl("file:///android_asset/www/50.html");
            } else if (position == 4) {
                mwebView.loadUrl("file:///android_asset/www/51.html");
            } else if (position == 5) {
                mwebView.loadUrl("file:///android_asset/www/52.html");
            } else if (position == 6) {
                mwebView.loadUrl("file:///android_asset/www/53.html");
            }
            else if (position == 7) {
                mwebView.loadUrl("file:///android_asset/www/54.html");
            }
            else if (position == 8) {
                mwebView.loadUrl("file:///android_asset/www/55.html");
            }
            else if (position == 9) {
                mwebView.loadUrl("file:///android_asset/www/56.html");
            }
            else if (position == 10) {
                mwebView.loadUrl("file:///android_asset/www/57.html");
            }
            else if (position == 11) {
                mwebView.loadUrl("file:///android_asset/www/58.html");
            }
            else if (position == 12) {
                mwebView.loadUrl("file:///android_asset/www/59.html");
            }
        }

    }
    /**
     * Builds a fresh ad view with the given size and starts its request. It assigns adView, which
     * the lifecycle callbacks then act on.
     */
    private void loadBanner(AdSize adSize) {
        // Create the adView.
        adView = new AdManagerAdView(this);
        // The ad unit id comes from a string resource, so it can change without touching this
        // code.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));


        // Clearing the container first leaves only the new banner in it if this method runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        adView.setAdSizes(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Turns the available width in pixels into density-independent pixels, then asks the ads
     * library for an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // During onCreate the container is usually not laid out yet, so this width is often 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // For example, a screen 1080 pixels wide at density 2.75 gives 1080 / 2.75 = 392.7,
            // which the cast below truncates to 392 dp.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Pauses the banner before the activity pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // The superclass resumes first, then the banner resumes.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Frees the banner's resources while the activity is still valid, before the superclass
        // tears it down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The action_settings item starts the share flow. The call still falls through to the
        // superclass, so default handling also runs.
        if(id==R.id.action_settings){
            share_image();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Captures the WebView's current drawing as a bitmap, saves it to the gallery through
     * getImageUri and sends the resulting content URI in an ACTION_SEND Intent. If the gallery
     * insert fails, it returns without sharing.
     */
    public  void  share_image(){


        // Sets an opaque white background so transparent areas of the page come out white in the
        // captured image.
        mwebView.setBackgroundColor(this.getResources().getColor(R.color.white));
        mwebView.setDrawingCacheEnabled(true);
        // The drawing cache is switched on just before this call so getDrawingCache returns a
        // bitmap of the view's current contents.
        Uri imageUri = getImageUri(mwebView.getDrawingCache());
        // The cache is turned off only after the bitmap has been written to the gallery, because
        // turning it off discards the cached bitmap.
        mwebView.setDrawingCacheEnabled(false);
        if (imageUri == null) return;

        // Share
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        share_intent.setType("image/*");
        // Grants the receiving app read access to the content URI; without it, the target app
        // could fail to open the image.
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(share_intent);




    }

    /**
     * Returns a content URI for a new gallery copy of the bitmap, or null if the store rejects it.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Every share inserts a new gallery image titled "Title". The returned string is a content
        // URI that the share intent can point to, or null when the gallery refuses the insert.
        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
}
