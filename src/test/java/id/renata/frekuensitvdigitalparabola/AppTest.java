/*
 * Gives the app's Robolectric tests a shared base: tests start loopback HTTP servers with serve(),
 * point remote config at one with remote(), and drive the screens with waitFor() and tap(). Every
 * server started is kept in a list, and the remote-config URL is held in a system property.
 * stopServers() clears both after each test, so one test's server never answers the next. Before
 * each test the rate library's static instance is reset by reflection, so no test sees another's
 * context.
 */
package id.renata.frekuensitvdigitalparabola;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the app's tests share: loopback servers, remote values served to the app, taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Holds every server that serve() starts, so stopServers() can stop them all; one test may
     * start several, such as one for remote values and one for a video list.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    @Before
    public void forgetAppRate() throws Exception {
        // AppRate keeps the first test's context in a static singleton.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so the target object is null; setting it to null drops the stored
        // instance.
        singleton.set(null, null);
    }

    @After
    public void stopServers() {
        // Removes the URL that remote() set, so a later test that sets none starts without it.
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY);
        for (HttpServer server : servers) {
            // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /** Serves one answer to every GET on loopback; returns its URL. */
    String serve(final int status, String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, read back on return; a backlog of 0 takes the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The same status and body answer every path under /. A positive length is sent as a
            // fixed Content-Length; an empty body (length 0) switches to chunked encoding, which
            // close() ends with no data.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        servers.add(server);
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Points remote config at a server with these values and lets the splash fetch them. */
    HalamanDepanActivity remote(String json) throws Exception {
        return remote(200, json);
    }

    /** The same, with the server answering this status. */
    HalamanDepanActivity remote(int status, String json) throws Exception {
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, serve(status, json));
        // setup() takes the splash through create, start, resume and visible before returning it.
        final HalamanDepanActivity splash = Robolectric.buildActivity(HalamanDepanActivity.class).setup().get();
        // Returns only once the splash's bannedValue field is set; the 500 case in HomeTest relies
        // on a failed fetch setting it too.
        waitFor(() -> splash.bannedValue != null);
        return splash;
    }

    /**
     * Checks the condition first, then polls up to 500 times, 10 ms apart, or about 5 s in all.
     * Each round idles the main looper so that posted callbacks run. If the condition still fails,
     * assertTrue fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Work that ends on another thread, such as an HTTP answer, may post to the main
            // looper, and Robolectric's paused main looper runs posted tasks only when a test
            // idles it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the row at an adapter position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is first brought into range.
        list.scrollToPosition(position);
        // Lays the list out, and lets the last tap's double-tap timeout run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the row; left and top are relative to the RecyclerView, which is the
        // coordinate space that dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point, well short of a long press, read as one
        // tap; meta state 0 means no modifier keys.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
