/*
 * Tests the detail, web, player and notice screens, each started straight from an intent that
 * carries the extras the home list would pass. search() taps the detail screen's button to show
 * how it routes by channel name and banned value. Interstitials (j) and native ads (o) load only
 * when the test calls them. The player test also plays the device's part for the media player and
 * its drawing surface.
 */
package id.renata.frekuensitvdigitalparabola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.ads.j;
import com.facebook.ads.o;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends AppTest {

    /**
     * Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * reading past the last key.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fills the five extras the detail screen reads: kampret1 name, kampret5 frequency text,
     * kampret3 image URL, kampret2 stream URL and kampret4 banned value.
     */
    private static RincianActivity detail(String channel, String banned) {
        return start(RincianActivity.class, "kampret1", channel, "kampret5", "Frekuensi 3880 H",
                "kampret3", "http://localhost/img/x.png", "kampret2", "http://localhost/live/x", "kampret4", banned);
    }

    /** Taps the search button and returns the screen it opens. */
    private static Intent search(RincianActivity detail) {
        detail.findViewById(R.id.search).performClick();
        // Null if the click started nothing, for example while an interstitial is showing.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheChannelAndItsNativeAd() {
        RincianActivity detail = detail("SCTV", "mantap");
        assertEquals("SCTV", ((TextView) detail.findViewById(R.id.judul)).getText().toString());
        // The screen appends a blank line and a note after the frequency text.
        assertTrue(((TextView) detail.findViewById(R.id.deskripsi)).getText().toString()
                .startsWith("Frekuensi 3880 H \n\nNote: "));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.search).getVisibility());

        // Loads the detail's native ad, whose listener fills native_ad_container; o.h() always
        // gives the title "Ad".
        o.loadLastRequested();
        ViewGroup ads = (ViewGroup) detail.findViewById(R.id.native_ad_container);
        assertEquals("Ad", ((TextView) ads.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void searchRoutesToTheWebPageThePlayerOrTheNotice() {
        // These three channel names route to the web page screen, whatever the stream URL.
        for (String web : new String[] {"NET TV", "KOMPAS TV", "TV ONE 1"}) {
            assertEquals(MandraActivity.class.getName(), search(detail(web, "mantap")).getComponent().getClassName());
        }
        // Any other name with banned value "mantap" opens the player on the kampret2 stream.
        Intent player = search(detail("SCTV", "mantap"));
        assertEquals(TambahanActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost/live/x", player.getStringExtra("kampret2"));

        RincianActivity withAd = detail("SCTV", "mantap");
        // With an interstitial loaded, the click shows the ad and starts nothing until the ad is
        // closed.
        j.loadLastRequested();
        assertNull(search(withAd));
        j.closeLastRequested();
        assertEquals(TambahanActivity.class.getName(), shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());

        // Any banned value other than "mantap" opens the notice instead, which shows that value.
        Intent notice = search(detail("SCTV", "dilarang"));
        assertEquals(NewActivity.class.getName(), notice.getComponent().getClassName());
        // Builds the notice from the very intent the detail screen sent, so the extra passes
        // through unchanged.
        NewActivity shown = Robolectric.buildActivity(NewActivity.class, notice).setup().get();
        assertEquals("dilarang", ((TextView) shown.findViewById(R.id.pesan)).getText().toString());
    }

    @Test
    public void searchIsHiddenInUploadMode() throws Exception {
        // Upload mode, set through remote config, hides the detail screen's search button.
        remote("{\"is_upload10\": \"true\"}");
        assertEquals(View.GONE, detail("SCTV", "mantap").findViewById(R.id.search).getVisibility());
    }

    @Test
    public void webChannelLoadsItsPageUnderAProgressDialog() {
        MandraActivity web = start(MandraActivity.class, "kampret1", "KOMPAS TV", "kampret2", "http://localhost/k.html");
        WebView page = (WebView) web.findViewById(R.id.nettv);
        // The kampret2 URL is loaded as given.
        assertEquals("http://localhost/k.html", shadowOf(page).getLastLoadedUrl());

        // Robolectric's WebView loads no page, so the test calls the client's page callbacks
        // itself.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "http://localhost/k.html", null);
        // Starting the page shows a progress dialog, and finishing it dismisses that dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(page, "http://localhost/k.html");
        assertFalse(loading.isShowing());

        // The text "null" as the URL makes the NET TV screen load its own built-in page.
        page = (WebView) start(MandraActivity.class, "kampret1", "NET TV", "kampret2", "null").findViewById(R.id.nettv);
        assertEquals("http://localhost/live/nettv.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void playerPlaysTheStreamWithANativeAdOrABanner() throws Exception {
        // The stream is registered below with 60000 ms of media and a preparation delay of 0, so
        // the shadow media player can prepare it at once.
        String stream = "http://localhost/live/x.m3u8";
        // The device's part: the stream's media, and the surface that the player draws on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(stream)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        TambahanActivity player = start(TambahanActivity.class, "kampret2", stream);
        FullscreenVideoLayout video = (FullscreenVideoLayout) player.findViewById(R.id.videoview);
        // Finds the player's SurfaceView among the layout's children and tells each of its
        // callbacks that the surface exists, as a device does once the view is on screen; playback
        // is asserted only after that.
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) video.getChildAt(i)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
                    callback.surfaceCreated(surface);
                }
            }
        }
        // Runs what the media player and layout posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        // No banner by default: the native-ad path leaves banner_container empty.
        assertEquals(0, ((ViewGroup) player.findViewById(R.id.banner_container)).getChildCount());

        // With isbanner set to true, the player adds exactly one banner view to banner_container.
        remote("{\"isbanner\": \"true\"}");
        player = start(TambahanActivity.class, "kampret2", stream);
        assertEquals(1, ((ViewGroup) player.findViewById(R.id.banner_container)).getChildCount());
    }
}
