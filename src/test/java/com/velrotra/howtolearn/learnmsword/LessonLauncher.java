package com.velrotra.howtolearn.learnmsword;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * The app's start, with Robolectric as the Android host: launches WebviewActivity with the
 * LESSON_NAME and ITEM_POSITION extras from -Dlesson and -Dposition and prints what it shows; with
 * -Dshare=true it then taps Share and prints the intent that was started. The plain test run does
 * not pick this class up: mvn -q test -Dtest=LessonLauncher -Dlesson=Lesson2 -Dposition=3
 */
@RunWith(RobolectricTestRunner.class)
public class LessonLauncher {
    private static final String ASSET_ROOT = "file:///android_asset/";

    @Test
    public void launch() {
        String position = System.getProperty("position");
        WebviewActivity activity = start(System.getProperty("lesson", "Lesson1"),
                position == null ? null : Integer.valueOf(position));

        String url = shadowOf(activity.mwebView).getLastLoadedUrl();
        System.out.println("Loaded: " + (url == null ? "nothing" : url));
        if (url != null) {
            boolean found;
            try {
                activity.getAssets().open(url.substring(ASSET_ROOT.length())).close();
                found = true;
            } catch (IOException e) {
                found = false;
            }
            System.out.println("Found in the assets: " + found);
        }
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        AdManagerAdView banner = (AdManagerAdView) container.getChildAt(0);
        System.out.println("Banner: " + banner.getAdUnitId() + ", " + banner.getAdSize() + " dp");

        if (Boolean.getBoolean("share")) {
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            System.out.println("Started: " + sent.getAction() + ", " + sent.getType() + ", "
                    + sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /**
     * Does Android's part of the start: creates and shows WebviewActivity for the given extras
     * (ITEM_POSITION left out when null) and lays its screen out.
     */
    static WebviewActivity start(String lesson, Integer position) {
        Intent intent = new Intent().putExtra("LESSON_NAME", lesson);
        if (position != null) {
            intent.putExtra("ITEM_POSITION", position);
        }
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's WebView drops the frame that layout gives it; on a device it keeps the
        // size it measured.
        ReflectionHelpers.setField(activity.mwebView, "mRight", activity.mwebView.getMeasuredWidth());
        ReflectionHelpers.setField(activity.mwebView, "mBottom", activity.mwebView.getMeasuredHeight());
        return activity;
    }
}
