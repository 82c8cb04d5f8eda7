/*
 * Robolectric tests drive MainActivity from launch through the ad screen and main screen to the
 * sound screen. Each test finds out which screen is showing by checking which banner view exists.
 * Ad results are posted to the main looper, so the tests idle it before checking. Shown
 * interstitials are Dialogs, which ShadowDialog records, so tests can count them or dismiss the
 * latest one.
 */
package com.qualenix.trumpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * With no active network, InterstitialAd.loadAd posts onAdFailedToLoad instead of onAdLoaded.
     */
    private static MainActivity launchOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs that posted failure callback, so the caller gets an activity that is already
        // past the ad step.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchOnlineShowsOnlyTheFirstInterstitialAndItsCloseOpensTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.adViewBanner1));
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog fires its dismiss listener, which calls onAdClosed, and the test
        // expects that to open the main screen.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.adViewBanner2));
        // Idling once more and then counting shown dialogs proves that no second interstitial
        // followed the close.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchOfflineOpensTheMainScreenWithoutAnAd() {
        MainActivity activity = launchOffline();
        assertNotNull(activity.findViewById(R.id.adViewBanner2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playOpensTheSoundScreenAndOtherViewsDoNothing() {
        MainActivity activity = launchOffline();
        // A view other than the play button is passed in, so the sound screen's banner must still
        // be missing.
        activity.onClickFunctionButton(activity.findViewById(R.id.adViewBanner2));
        assertNull(activity.findViewById(R.id.adViewBanner3));
        activity.findViewById(R.id.imageButtonMainPlay).performClick();
        assertNotNull(activity.findViewById(R.id.adViewBanner3));
    }

    @Test
    public void touchDownOnButtonNPlaysSoundNThroughThreeRotatingPlayers() {
        // Every source reports a 300 ms duration, which gives each shadow player media it can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MainActivity activity = launchOffline();
        activity.findViewById(R.id.imageButtonMainPlay).performClick();
        // An ACTION_UP touch must not create a player.
        activity.findViewById(R.id.button1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(activity.Player1);
        MediaPlayer first = null;
        for (int n = 1; n <= 8; n++) {
            int button = activity.getResources().getIdentifier("button" + n, "id", activity.getPackageName());
            activity.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // Players rotate by (n - 1) % 3: for example n = 4 gives 0, which is Player1 again,
            // and n = 8 gives 1, which is Player2.
            MediaPlayer player = new MediaPlayer[] {activity.Player1, activity.Player2, activity.Player3}[(n - 1) % 3];
            assertEquals(activity.getResources().getIdentifier("d" + n, "raw", activity.getPackageName()),
                    shadowOf(player).getSourceResId());
            assertTrue(player.isPlaying());
            if (first == null)
                first = player;
        }
        // The slot that held the first player was taken over at n = 4 and n = 7, so that first
        // object must have been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
