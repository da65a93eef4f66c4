// The README's start command: starts the web API's replacement (stubs/) with its shipped data
// file, runs the launcher activity SplashActivity in Robolectric, the app's host here, waits out
// the 6 s splash, opens the screen that the splash starts and prints what that screen shows.
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.photoframes.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import welmetor.bottlephotoframe.SplashActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric's JUnit runner only to get its simulated Android runtime; the method
 * asserts nothing and reports by printing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up before the activities are built; the finally block stops it even
        // when a step throws.
        HttpServer server = ApiServer.start(80, new File("stubs/api/apps.tsv"));
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("== " + splash.getLocalClassName() + " (6 s)");
            print(splash.getWindow().getDecorView(), "  ");
            // Advances the main looper's clock by 6 s at once, so work that the splash posted with
            // that delay runs without a real wait.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The next screen's class is loaded from the started intent and built with that
            // intent, so it gets the same extras; asSubclass throws if the class is not an
            // Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The promoted apps arrive from the web API in the background.
            for (int i = 0; i < 100; i++) {
                // Always waits the full 100 × 50 ms, about 5 s, with no early exit, running the
                // main looper each round so the answer's callbacks reach the views.
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            System.out.println("== " + screen.getLocalClassName() + " (splash finished: " + splash.isFinishing() + ")");
            print(screen.getWindow().getDecorView(), "  ");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Prints the visible view tree depth first; a view that is not VISIBLE is skipped along with
     * its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A TextView is printed with its text only when that text is not empty; otherwise it falls
        // through to the name-only case.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            // Items are printed from fresh views made by getView, so every item is listed, not
            // only the laid-out rows; the list's own children are skipped below so nothing prints
            // twice.
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ", " + list.getAdapter().getCount() + " items:");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
            // Other named leaf views print their class and name. Groups are not printed themselves
            // but are walked at the same indent, so only list items get a deeper indent.
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
