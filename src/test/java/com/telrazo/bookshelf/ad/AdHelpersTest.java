/*
 * Drives the banner and full-screen ad helpers under Robolectric, where ad loads answer through
 * posts to the main looper, so nothing loads, shows or closes until a test idles that looper or
 * moves the clock. Shown ads are counted from log lines under tag Ads, and closes by a counter
 * behind each helper's close listener. A full-screen helper may close after the ad closes, after a
 * failed load, or from a timer due within one to three seconds, and the tests expect one close per
 * load. tearDown resets the shared singletons so no test sees another's entity or listener.
 */
package com.telrazo.bookshelf.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * A freshly started Activity for each test; the helpers load with it, and the shelf test reads
     * the saved date from its preferences.
     */
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so this count starts at zero every time.
     */
    private int closes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdEntityUtils.getInstance().setAdEntity(null);
        DetailFullScreenUtils.getInstance().setmAdListener(null);
        ReadDownloadFullScreenUtils.getInstance().setmAdListener(null);
        ShelfFullScreenUtils.getInstance().setmAdListener(null);
    }

    /**
     * Runs every task already due on the main looper, including tasks that those tasks post.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward and runs each task that falls due, which is how the helpers'
     * timers are reached.
     */
    private void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * InterstitialAd.show logs a line starting with "shown" under this tag, so the count equals
     * the ads shown so far.
     */
    private long shown() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("shown")).count();
    }

    private void close() {
        closes++;
    }

    /**
     * Replaces the asset's settings with an entity that has only a detail section carrying the
     * given id, so the detail helper requests exactly that id.
     */
    private void loadDetailWithId(String id) {
        AdEntity entity = new AdEntity();
        entity.setDetail(new AdEntity.Detail());
        entity.getDetail().setAdmob_id(id);
        AdEntityUtils.getInstance().setAdEntity(entity);
        DetailFullScreenUtils.getInstance().setmAdListener(this::close);
        DetailFullScreenUtils.getInstance().loadFullScreen(activity);
    }

    @Test
    public void bannerIsContainersOnlyChildAndNextCallReplacesIt() {
        FrameLayout container = new FrameLayout(activity);
        BannerUtils.getInstance().loadBannerAd(activity, container, "read");
        idle();
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        assertTrue(first instanceof AdView);
        BannerUtils.getInstance().loadBannerAd(activity, container, "read");
        idle();
        assertEquals(1, container.getChildCount());
        // The second call is expected to swap in a new AdView, not reuse the first one or add a
        // second child.
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void detailAdShowsAndClosesOnceBeforeTimer() {
        DetailFullScreenUtils.getInstance().setmAdListener(this::close);
        DetailFullScreenUtils.getInstance().loadFullScreen(activity);
        // On this idle the asset's id loads, the ad is shown, and the close posted by show runs,
        // so one close is already counted.
        idle();
        assertEquals(1, shown());
        assertEquals(1, closes);
        // Once the timer's time has passed, the count must still be one.
        idleFor(3);
        assertEquals(1, closes);
    }

    @Test
    public void detailWithEmptyIdClosesFromTimer() {
        loadDetailWithId("");
        // An empty id never leads to a shown ad; after one second the close is still pending, and
        // the next two seconds let the timer close it.
        idleFor(1);
        assertEquals(0, closes);
        idleFor(2);
        assertEquals(1, closes);
        assertEquals(0, shown());
    }

    @Test
    public void detailLoadFailureClosesAtOnceAndNotAgainFromTimer() {
        // This id fails the id check, so the failure arrives on the first idle and closes at once;
        // the timer later adds nothing.
        loadDetailWithId("not-an-ad-unit");
        idle();
        assertEquals(1, closes);
        idleFor(3);
        assertEquals(1, closes);
    }

    @Test
    public void loadFailureAfterTimerDoesNotCloseAgain() {
        loadDetailWithId("not-an-ad-unit");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the failure answers after the timer
        // Both the failed load and the timer are due when this idle runs; a count of one means
        // only one of them reached the listener.
        idle();
        assertEquals(1, closes);

        // Repeats the same race with the shelf helper, whose id comes from its own section, and
        // expects exactly one more close.
        AdEntity entity = new AdEntity();
        entity.setShelf_fullscreen(new AdEntity.ShelFullscreen());
        entity.getShelf_fullscreen().setAdmob_id("not-an-ad-unit");
        AdEntityUtils.getInstance().setAdEntity(entity);
        ShelfFullScreenUtils.getInstance().setmAdListener(this::close);
        ShelfFullScreenUtils.getInstance().loadFullScreen(activity);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        idle();
        assertEquals(2, closes);
    }

    @Test
    public void downloadAdShowsAndClosesOnce() {
        ReadDownloadFullScreenUtils.getInstance().setmAdListener(this::close);
        ReadDownloadFullScreenUtils.getInstance().loadFullScreen(activity);
        idle();
        assertEquals(1, shown());
        idleFor(3);
        assertEquals(1, closes);
    }

    @Test
    public void readerAdShowsOnlyWhenLoadedAndNextIsPreloadedAfterClose() {
        // Showing before the load has answered does nothing; only after the idle is the ad loaded
        // and shown.
        ReadFullScreenUtils.getInstance().loadFullScreen(activity);
        ReadFullScreenUtils.getInstance().showFullScreen();
        assertEquals(0, shown());
        idle();
        ReadFullScreenUtils.getInstance().showFullScreen();
        assertEquals(1, shown());
        // This idle runs the close posted by show and any load that the close starts; the third
        // show expects such a fresh load without another loadFullScreen call.
        idle();
        ReadFullScreenUtils.getInstance().showFullScreen();
        assertEquals(2, shown());
    }

    @Test
    public void shelfAdShownSavesTodayAndClosesOnce() {
        ShelfFullScreenUtils.getInstance().setmAdListener(this::close);
        ShelfFullScreenUtils.getInstance().loadFullScreen(activity);
        idle();
        assertEquals(1, shown());
        // The shelf helper is expected to save today's date as yyyy-MM-dd under key date in the
        // data preferences once its ad is shown.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("date", null));
        idleFor(3);
        assertEquals(1, closes);
    }

    @Test
    public void shelfWithoutSectionOrIdMakesNoRequestAndClosesFromTimer() {
        // An entity without a shelf section should lead to no request at all: nothing is logged,
        // no date is saved, and only the timer closes.
        AdEntityUtils.getInstance().setAdEntity(new AdEntity());
        ShelfFullScreenUtils.getInstance().setmAdListener(this::close);
        ShelfFullScreenUtils.getInstance().loadFullScreen(activity);
        idleFor(1);
        assertEquals(0, closes);
        idleFor(2);
        assertEquals(1, closes);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        assertNull(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("date", null));

        // The section now exists but its id is unset; this still makes no request and closes once
        // more from the timer.
        AdEntityUtils.getInstance().getAdEntity().setShelf_fullscreen(new AdEntity.ShelFullscreen());
        ShelfFullScreenUtils.getInstance().loadFullScreen(activity);
        idleFor(3);
        assertEquals(2, closes);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }
}
