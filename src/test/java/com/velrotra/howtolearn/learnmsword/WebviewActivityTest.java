/*
 * Checks WebviewActivity under Robolectric. Each test builds the activity through
 * LessonLauncher.start, which sets the LESSON_NAME and ITEM_POSITION extras, runs setup and idles
 * the main looper before any assertion. The tests then read back three things: the last URL handed
 * to the WebView, the single banner in the ad container, and the intent started by the Share menu
 * item.
 */
package com.velrotra.howtolearn.learnmsword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /**
     * Returns null when the WebView was never given a URL, which the tests for out-of-range
     * positions and unknown names rely on.
     */
    private static String loaded(WebviewActivity activity) {
        return shadowOf(activity.mwebView).getLastLoadedUrl();
    }

    @Test
    public void lessonPositionOpensItsPageFromTheAssets() throws IOException {
        WebviewActivity activity = LessonLauncher.start("Lesson2", 3);
        // Lesson2 at position 3 is expected to map to page 13. Opening the asset proves that the
        // mapped file exists, not only that the URL string matches.
        assertEquals("file:///android_asset/www/13.html", loaded(activity));
        try (InputStream page = activity.getAssets().open("www/13.html")) {
            assertTrue(new String(page.readAllBytes()).contains("Page 13"));
        }
    }

    @Test
    public void lastPageAndMissingPositionLoadTheirPages() {
        assertEquals("file:///android_asset/www/59.html", loaded(LessonLauncher.start("Lesson6", 12)));
        // With no ITEM_POSITION extra, Lesson3 still loads a page, 20 here.
        assertEquals("file:///android_asset/www/20.html", loaded(LessonLauncher.start("Lesson3", null)));
    }

    @Test
    public void positionPastTheLessonOrUnknownNameLoadsNothing() {
        assertNull(loaded(LessonLauncher.start("Lesson1", 9)));
        // A lesson name the activity has no mapping for leaves the WebView without any URL.
        assertNull(loaded(LessonLauncher.start("Introduction", 0)));
    }

    @Test
    public void bannerStandsAloneBelowThePageAtTheScreenWidth() {
        WebviewActivity activity = LessonLauncher.start("Lesson1", 0);
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        AdManagerAdView banner = (AdManagerAdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp, truncated: for example, 1080 px at density
        // 2.625 gives 411.43, so 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
    }

    @Test
    public void shareSendsTheScreenshotAsAnImage() {
        WebviewActivity activity = LessonLauncher.start("Lesson1", 0);
        // R.id.action_settings is the item that both this test and LessonLauncher tap as Share.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The read grant is what lets the receiving app open the content URI.
        assertNotEquals(0, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void shareStartsNothingWhenTheGalleryRefusesTheImage() {
        WebviewActivity activity = LessonLauncher.start("Lesson1", 0);
        // A provider under the "media" authority whose insert always returns null stands in for a
        // gallery that refuses the screenshot, so no activity should be started.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
