/*
 * Robolectric tests of the promoted apps that the start screen and MoreAppsActivity fetch from a
 * web API, here served on port 80 by ApiServer from a tab-separated data file, plus the banner
 * slider shown without a network. startWith writes the rows and starts the server before it builds
 * the start screen, so the screen's request finds it; the @After method stops the server. The
 * lists fill in the background, so shown runs the main looper until the adapter is set and every
 * row is laid out. The last test swaps in a server that answers broken JSON, to check that
 * failures leave an empty grid.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.sun.net.httpserver.HttpServer;

import example.photoframes.ApiServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promoted apps of the web API on the start screen and in More apps; the slider offline. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /**
     * Holds apps.tsv and the logo; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        // Null in the offline test, which starts no server.
        if (server != null) {
            server.stop(0);
        }
    }

    private Activity startWith(String... apps) throws Exception {
        // Each app string becomes one line of the data file.
        File data = dir.newFile("apps.tsv");
        Files.write(data.toPath(), Arrays.asList(apps));
        // Copied beside the data file as l.png, the name that app puts in both image columns of
        // every row.
        Files.copy(Paths.get("stubs/api/logo1.png"), dir.getRoot().toPath().resolve("l.png"));
        server = ApiServer.start(80, data);
        return Robolectric.buildActivity(Bottle_StartActivity.class).setup().get();
    }

    private static String app(String name, int arrangeId) {
        return name + "\thttps://store/" + name + "\t" + arrangeId + "\tl.png\tl.png\tAbout " + name;
    }

    /** Waits until the web API's answer has set the list's adapter and its rows are laid out. */
    private static AdapterView<?> shown(Activity activity, int id) throws InterruptedException {
        AdapterView<?> list = activity.findViewById(id);
        // Gives up after 100 rounds of 50 ms and returns the list as it is, so a list that never
        // fills fails in the caller's assertions. An empty adapter ends the loop at once, since 0
        // children cover 0 rows.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() < list.getCount()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsTheServedAppsByArrangeIdWithoutThisAppAndYesOpensTheStore() throws Exception {
        // The row named after this app is left out and the rest are ordered by arrange id, 9
        // before 10, so Alpha comes first although Beta is written first.
        Activity start = startWith(app("Beta", 10), app("Bottle Photo Frame", 1), app("Alpha", 9));
        AdapterView<?> grid = shown(start, R.id.application);
        assertEquals(2, grid.getCount());
        assertEquals("Alpha", text(grid.getChildAt(0), R.id.appname));
        assertEquals("Beta", text(grid.getChildAt(1), R.id.appname));
        ImageView logo = grid.getChildAt(1).findViewById(R.id.applogo);
        // The logo arrives after the rows, so it is waited for the same way.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(logo.getDrawable());

        // A grid click asks first; only the dialog's positive button opens the store link.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before the started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("https://store/Beta", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineTheSliderShowsTheSevenBannersAndASlideOpensItsApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the start screen runs offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity start = Robolectric.buildActivity(Bottle_StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.RelSlider).getVisibility());
        SliderLayout slider = start.findViewById(R.id.slider);
        // The first slide is reached through the slider's nested view groups, three levels down.
        ViewGroup slide = (ViewGroup) ((ViewGroup) ((ViewGroup) slider.getChildAt(0)).getChildAt(0)).getChildAt(0);
        String name = text(slide, com.daimajia.slider.library.R.id.description);
        slide.performClick();
        // The seven banner titles; the link a slide opens ends with that slide's 1-based place in
        // this list, so the second title gives promoapp2.
        List<String> names = Arrays.asList("Calculator Photo,Video Locker", "InstaMug - PIP Camera", "Funny Prank Video",
                "True Love Shayari", "Name Art - Focus N Filters", "GPS Location Alarm Notify Me", "Funny GIF for whatsapp");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promoapp" + (names.indexOf(name) + 1),
                shadowOf(start).getNextStartedActivity().getDataString());

        Set<String> shown = new HashSet<>();
        // Visits positions 0 to 6 and collects each slide's description; the set must equal the
        // titles, so each banner appears and no other does, in any order.
        for (int i = 0; i < 7; i++) {
            slider.setCurrentPosition(i);
            shown.add(slider.getCurrentSlider().getDescription());
        }
        assertEquals(new HashSet<>(names), shown);
    }

    @Test
    public void backOpensMoreAppsWhichListsTheServedAppsOpensTheStoreAndLeaves() throws Exception {
        Activity start = startWith(app("Alpha", 1), app("Beta", 2));
        // Back on the start screen finishes it and starts More apps, whose intent builds the next
        // activity.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        Intent more = shadowOf(start).getNextStartedActivity();
        Activity apps = Robolectric.buildActivity(MoreAppsActivity.class, more).setup().get();
        AdapterView<?> list = shown(apps, R.id.moreapps);
        assertEquals(2, list.getCount());
        // Row 1 shows Beta together with its description column.
        assertEquals("Beta", text(list.getChildAt(1), R.id.appname1));
        assertEquals("About Beta", text(list.getChildAt(1), R.id.appdescription));

        // Unlike the grid, a list click opens the store link straight away.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("https://store/Beta", shadowOf(apps).getNextStartedActivity().getDataString());
        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void anApiThatFailsOrAnswersBrokenJsonLeavesTheGridEmptyAndTheScreenWorking() throws Exception {
        // First a row without its tab-separated fields; then, once the first server has stopped
        // and freed the port, a server that answers 200 with an unfinished JSON object.
        emptyAndWorking(startWith("a line without its fields"));
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            // A length of 0 sends the body chunked; closing the exchange ends it after the broken
            // text.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"attend\":[{".getBytes());
            exchange.close();
        });
        server.start();
        emptyAndWorking(Robolectric.buildActivity(Bottle_StartActivity.class).setup().get());
    }

    private static void emptyAndWorking(Activity start) throws InterruptedException {
        // getAdapter must not be null: even after a failure the grid gets an adapter, with no
        // rows.
        assertEquals(0, shown(start, R.id.application).getAdapter().getCount());
        // The My button must still open the folder screen.
        start.findViewById(R.id.btnmy).performClick();
        assertEquals(Bottle_GridviewFolderActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
