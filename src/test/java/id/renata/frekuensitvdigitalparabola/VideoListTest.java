/*
 * Tests the video list screen against a loopback server whose address reaches the app as the
 * remote value pantun. It checks the ad-row layout over 100 videos and where taps lead, with and
 * without an interstitial. It also checks that a non-200 or non-JSON answer leaves the list empty
 * once the loading dialog closes.
 */
package id.renata.frekuensitvdigitalparabola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.facebook.ads.j;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VideoListTest extends AppTest {

    /** Opens the video list with remote pantun at a server that answers so, and waits for it. */
    private BorActivity videoList(int status, String body) throws Exception {
        // Starts two servers: one serving the video body, and the remote-config one whose pantun
        // value points at it.
        remote("{\"pantun\": \"" + serve(status, body) + "\"}");
        BorActivity videos = Robolectric.buildActivity(BorActivity.class).setup().get();
        // The loading dialog shown during the download; its closing marks the end of the fetch, on
        // success or failure.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return videos;
    }

    @Test
    public void listsTheVideosAndATapPastTheAdRowsPlaysItsOwn() throws Exception {
        // Builds a JSON array of 100 videos, where entry i is titled "Episode i" with URL
        // video/i.mp4.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 100; i++) {
            json.append(i > 0 ? "," : "").append("{\"video_title\": \"Episode ").append(i)
                    .append("\", \"video_id\": \"v").append(i)
                    .append("\", \"video_url\": \"http://localhost/video/").append(i)
                    .append(".mp4\", \"video_thumbnail\": \"http://localhost/img/").append(i)
                    .append(".png\", \"video_duration\": \"20:00\", \"video_description\": \"d\"}");
        }
        BorActivity videos = videoList(200, json.append("]").toString());
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.recycler_view);
        // 100 videos plus 100 / 4 = 25 ad rows.
        assertEquals(100 + 25, list.getAdapter().getItemCount());

        tap(list, 5);
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(TambahanActivity.class.getName(), player.getComponent().getClassName());
        // Position 5 maps to 5 - 5/5 = 4, which is episode 4's URL.
        assertEquals("http://localhost/video/4.mp4", player.getStringExtra("kampret2"));
        tap(list, 90);
        // Position 90 maps to 90 - 90/5 = 72, which is episode 72.
        assertEquals("Episode 72", shadowOf(videos).getNextStartedActivity().getStringExtra("kampret1"));
        // Position 9 is an ad row ((9 + 1) % 5 == 0).
        tap(list, 9);
        assertNull(shadowOf(videos).getNextStartedActivity());

        // With an interstitial loaded, the video opens once the user closes the ad.
        j.loadLastRequested();
        tap(list, 5);
        assertNull(shadowOf(videos).getNextStartedActivity());
        j.closeLastRequested();
        // Closing the ad starts the video from the earlier tap, episode 4.
        assertEquals("Episode 4", shadowOf(videos).getNextStartedActivity().getStringExtra("kampret1"));
    }

    @Test
    public void aFailedAnswerLeavesNoListAndClosesTheDialog() throws Exception {
        // Even a 2xx status other than 200 leaves the list without an adapter.
        BorActivity notOk = videoList(203, "[]");
        assertNull(((RecyclerView) notOk.findViewById(R.id.recycler_view)).getAdapter());

        // An OK answer that is not JSON also leaves no adapter, and the dialog still closes.
        BorActivity notJson = videoList(200, "<html>busy</html>");
        assertNull(((RecyclerView) notJson.findViewById(R.id.recycler_view)).getAdapter());
    }
}
