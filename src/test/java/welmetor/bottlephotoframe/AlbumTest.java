/*
 * Robolectric tests of the album and the full view. The first test writes two pictures into the
 * album folder and checks that the grid counts them. It waits for a Glide thumbnail, then taps the
 * second picture and follows its path and bitmap into the full view, through its home, share and
 * back actions. The second test opens the album from the start screen with no folder created and
 * expects an empty grid.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My album and the full view. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void albumShowsTheSavedPicturesAndOpensOneInTheFullViewToShare() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), CustomVariables.app_name);
        folder.mkdirs();
        // The widths tell the files apart: sorted by name, picture30 is at position 0 and
        // picture50 at position 1, so a full view width of 50 shows the right file was opened.
        // BitmapFactory decodes by content, not by extension, so PNG data in a .jpg file still
        // loads.
        for (int width : new int[]{30, 50}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "picture" + width + ".jpg"))) {
                Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity album = Robolectric.buildActivity(Bottle_GridviewFolderActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        ImageView first = (ImageView) grid.getChildAt(0);
        // Glide loads off the main thread, so this polls up to 100 times at 50 ms, about 5
        // seconds, and idles the main looper each time so the posted result reaches the view.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
        // MATCH_PARENT makes each thumbnail as wide as a grid column.
        assertEquals(grid.getColumnWidth(), first.getWidth());

        shadowOf(grid).performItemClick(1);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(Bottle_FullviewImageActivity.class.getName(), open.getComponent().getClassName());
        File picture = new File(folder, "picture50.jpg");
        // The tap at position 1 stored that file's path.
        assertEquals(picture.getPath(), CustomVariables.pass_st);

        // The full view is built from the intent the album started.
        Activity full = Robolectric.buildActivity(Bottle_FullviewImageActivity.class, open).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.ivfull)).getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        // clickMenuItem returns true only when the screen handled home.
        assertTrue(shadowOf(full).clickMenuItem(android.R.id.home));
        full.findViewById(R.id.bshare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the file Uri of the tapped picture.
        assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));

        full.onBackPressed();
        // Back from the full view starts the album as a new activity.
        assertEquals(Bottle_GridviewFolderActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAlbumWithoutItsFolderOpensEmpty() {
        Activity start = Robolectric.buildActivity(Bottle_StartActivity.class).setup().get();
        start.findViewById(R.id.btnmy).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Bottle_GridviewFolderActivity.class.getName(), open.getComponent().getClassName());
        Activity album = Robolectric.buildActivity(Bottle_GridviewFolderActivity.class, open).setup().get();
        // With no folder, listFiles gives null, so the adapter has no items.
        assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
