/*
 * Tests the path from splash to home and the home channel list. It checks what the splash passes
 * on after its five-second wait, how ad rows sit among channel rows, where each tap leads, and
 * when the promo and rate dialogs show. Remote values come from AppTest.remote(). Interstitials
 * (class j) load and close only on the test's static calls. Dialogs and started activities are
 * read through Robolectric shadows.
 */
package id.renata.frekuensitvdigitalparabola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.ads.j;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    /**
     * Each call builds a new home activity, so the launch-count tests count one launch per call.
     */
    private static HomeActivity launchHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView list(HomeActivity home) {
        return (RecyclerView) home.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the title text of a laid-out channel row; an ad row or a row not laid out makes this
     * throw NullPointerException.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void splashOpensHomeAfterFiveSecondsWithDefaultsWhenTheFetchFails() throws Exception {
        // Status 500 makes the fetch fail, so the served banned value must never reach home.
        HalamanDepanActivity splash = remote(500, "{\"banned\": \"dilarang\"}");
        // At 4.9 s of looper time nothing has started; the next 100 ms reaches 5 s, and home
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of true means this passes only if the extra is present and false, not merely
        // missing.
        assertFalse(home.getBooleanExtra("is_upload", true));
        // "mantap" is the default banned value, since the served "dilarang" was never used.
        assertEquals("mantap", home.getStringExtra("banned"));
    }

    @Test
    public void fetchedValuesWinOnceActivated() throws Exception {
        HalamanDepanActivity splash = remote("{\"banned\": \"dilarang\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The fetched value replaces the default on the extra passed to home.
        assertEquals("dilarang", shadowOf(splash).getNextStartedActivity().getStringExtra("banned"));
    }

    @Test
    public void aLoadedAdOpensHomeOnceTheUserClosesIt() throws Exception {
        HalamanDepanActivity splash = remote("{}");
        // Marks the splash's interstitial as loaded before the 5 s timer ends, so the timer shows
        // the ad instead of starting home.
        j.loadLastRequested();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Closing the shown ad calls the listener's d(), and only then does home start.
        j.closeLastRequested();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListsTheLiveChannelsWithAnAdRowAfterEveryFour() {
        HomeActivity home = launchHome();
        RecyclerView list = list(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // 14 channels plus one ad row after every four: 14 / 4 = 3 ad rows, at positions 4, 9 and
        // 14.
        assertEquals(14 + 3, list.getAdapter().getItemCount());
        assertEquals("RCTI", title(list, 0));
        // Position 4 is the first ad row, a bare frame with no title view.
        assertNull(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.title));
        // Position 5 maps to channel index 5 - 5/5 = 4, the fifth channel.
        assertEquals("MNC TV", title(list, 5));
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
    }

    @Test
    public void aTapPastTheAdRowsOpensItsOwnRow() {
        HomeActivity home = launchHome();

        // Position 5 lies past one ad row, so the tap opens channel index 4, MNC TV.
        tap(list(home), 5);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(RincianActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("MNC TV", detail.getStringExtra("kampret1"));
        assertEquals("http://localhost/live/mnctv.m3u8", detail.getStringExtra("kampret2"));
        // kampret4 carries the default banned value on to the detail screen.
        assertEquals("mantap", detail.getStringExtra("kampret4"));

        // Position 12 maps to row 12 - 12/5 = 10, the eleventh row, which opens the video list and
        // not a channel.
        tap(list(home), 12);
        assertEquals(BorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Position 16, the last one, maps to 16 - 3 = 13, the fourteenth channel.
        tap(list(home), 16);
        assertEquals("Jak TV", shadowOf(home).getNextStartedActivity().getStringExtra("kampret1"));

        // Ad rows open no channel.
        tap(list(home), 9);
        tap(list(home), 14);
        // Positions 9 and 14 are ad rows ((p + 1) % 5 == 0). getNextStartedActivity removes one
        // intent per call, so null here means neither tap queued anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void uploadModeListsTheUploadAssetAndRemoteStreamsWin() throws Exception {
        // Two remote values: upload mode on, and an RCTI stream URL that replaces the built-in
        // one.
        remote("{\"is_upload10\": \"true\", \"rcti\": \"http://localhost/other/rcti.m3u8\"}");
        HomeActivity home = launchHome();

        // Six rows in upload mode plus 6 / 4 = 1 ad row, at position 4.
        assertEquals(6 + 1, list(home).getAdapter().getItemCount());
        // Position 1 comes before the first ad row, so it needs no mapping; in the upload list
        // that row is RCTI.
        tap(list(home), 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("RCTI", detail.getStringExtra("kampret1"));
        assertEquals("http://localhost/other/rcti.m3u8", detail.getStringExtra("kampret2"));
    }

    @Test
    public void promoShowsOnTheFirstLaunchAndEverySecondOneAfterItUnlessMantap() throws Exception {
        remote("{\"promo2\": \"com.example.promo\"}");
        // Collects one word per launch, "shown" or "-", and compares the whole sequence at the
        // end.
        String shown = "";
        for (int launch = 1; launch <= 6; launch++) {
            if (launch == 5) {
                // From the fifth launch on, the promo value is "mantap", which turns the promo
                // off.
                remote("{\"promo2\": \"mantap\"}");
            }
            // Forgets earlier dialogs, so getLatestDialog sees only this launch's dialog.
            ShadowDialog.reset();
            HomeActivity home = launchHome();
            Dialog promo = ShadowDialog.getLatestDialog();
            shown += promo != null && promo.isShowing() ? "shown " : "- ";
            if (launch == 4) {
                // On launch 4 the promo is showing, and its button opens the store page for the
                // served package name.
                promo.findViewById(R.id.tombolNya).performClick();
                assertEquals("market://details?id=com.example.promo",
                        shadowOf(home).getNextStartedActivity().getDataString());
            }
        }
        // Launch 1 shows, then every second launch after it (2, 4, 6); launch 6 does not because
        // the value is "mantap" by then.
        assertEquals("shown shown - shown - - ", shown);
    }

    @Test
    public void ratePromptShowsOnceItsConditionsAreMet() {
        launchHome();
        // On the first launch the rate prompt's conditions are not met yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Writes the rate library's stored state directly: installed four days ago, with nine
        // launches so far. commit() writes synchronously, so the next launch reads these values
        // and shows the prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L)
                .putInt("android_rate_launch_times", 9)
                .commit();
        launchHome();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }
}
