/*
 * Walks the chain of screens that starts at the launcher. For each screen it builds the activity,
 * lets time pass, and prints its visible text, then follows the next activity that screen started.
 * The walk ends at a screen that starts nothing.
 */
package id.renata.frekuensitvdigitalparabola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way a phone does and prints what each screen it reaches
 * shows. It does the host's part only: the launcher activity comes from the manifest, the main
 * looper runs for 5 s of real time on each screen, and each activity that a screen starts is
 * started in turn.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; if it is null, the loop never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Sleeping lets work on other threads, such as a fetch, finish in real time. idleFor
            // moves the looper clock on by the same 100 ms, so timers such as the splash's
            // five-second one fire.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Follows only the first activity this screen started; if it started none, this is
            // null and the walk ends.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Prints the text that a view shows; a list prints every row that its adapter holds. */
    @SuppressWarnings("unchecked")
    private static void print(View view) {
        // A hidden or gone view prints nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            // A RecyclerView lays out only the rows on screen, so each row is built and bound
            // straight from the adapter to print all of them; a list with no adapter prints
            // nothing.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                print(row.itemView);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only a TextView with non-empty text prints, and buttons count, since they are
            // TextViews.
            System.out.println(((TextView) view).getText());
        }
    }
}
