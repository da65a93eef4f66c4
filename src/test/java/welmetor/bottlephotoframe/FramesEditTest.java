/*
 * Robolectric tests that drive the frame list and the edit screen, which share state through
 * static fields of CustomVariables: crop_bmp holds the cropped photo and frame_pos the chosen
 * frame index, and both are reset before each test. A click on a list row sets frame_pos and
 * starts the edit screen, whose frame image must come from big1frame at that index. Gestures are
 * checked through the photo view's transform matrix: at maps bitmap points to the screen, and
 * touch builds the multi-pointer events. The save, share and wallpaper buttons are each checked
 * against the size of the savelayout123 view.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Frame list and edit screen. */
@RunWith(RobolectricTestRunner.class)
public class FramesEditTest {

    @Before
    public void photo() {
        // A 40 × 30 photo, so (20, 15) is its centre, the point the gesture test follows;
        // frame_pos starts at 0 so the click test can see it change to 2.
        CustomVariables.crop_bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CustomVariables.frame_pos = 0;
    }

    @Test
    public void tapOnTheThirdFrameOpensTheEditScreenWithIt() {
        Activity frames = Robolectric.buildActivity(Bottle_Frame_Select.class).setup().get();
        // clickMenuItem returns true when the activity reports the item handled, so the frame list
        // must handle the home item.
        assertTrue(shadowOf(frames).clickMenuItem(android.R.id.home));
        RecyclerView list = frames.findViewById(R.id.recyclerview);
        // Index 2 is the third row; setup() has already laid the list out, otherwise the view
        // holder would be null.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, CustomVariables.frame_pos);
        Intent edit = shadowOf(frames).getNextStartedActivity();
        ImageView frame = Robolectric.buildActivity(Bottle_EditActivity.class, edit).setup().get().findViewById(R.id.image);
        // The edit screen started by that intent must show the frame drawable whose resource id is
        // big1frame[2], matching frame_pos.
        assertEquals(CustomVariables.big1frame[2], shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoFingersScaleAndRotateIt() {
        Activity edit = Robolectric.buildActivity(Bottle_EditActivity.class).setup().get();
        // The photo view is taken as the first child of this layout; the cast fails if another
        // view comes first.
        SandboxView photo = (SandboxView) ((ViewGroup) edit.findViewById(R.id.rlchange3454)).getChildAt(0);
        float[] centre = at(photo, 20, 15);
        // A one-finger drag from (100, 200) to (130, 240) is a move of (30, 40), which the bitmap
        // centre must follow exactly.
        touch(edit, MotionEvent.ACTION_DOWN, 100, 200);
        touch(edit, MotionEvent.ACTION_MOVE, 130, 240);
        touch(edit, MotionEvent.ACTION_UP, 130, 240);
        float[] moved = at(photo, 20, 15);
        assertEquals(centre[0] + 30, moved[0], 0.01);
        assertEquals(centre[1] + 40, moved[1], 0.01);

        // Scale before the pinch; the pinch is expected to double it.
        float scale = photo.scale;
        touch(edit, MotionEvent.ACTION_DOWN, 100, 200);
        // The second pointer goes down at (150, 200), 50 px right of the first; its index 1 is
        // shifted into the action's pointer-index bits.
        touch(edit, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 150, 200);
        // Only the second finger moves, to (100, 300): measured from the first finger its offset
        // goes from (50, 0) to (0, 100), so the gap grows from 50 to 100 and the direction turns
        // from right to down.
        touch(edit, MotionEvent.ACTION_MOVE, 100, 200, 100, 300);
        // Twice as far apart and turned a quarter clockwise: a point right of the centre goes below it.
        float[] right = at(photo, 30, 15);
        // Measured against moved, the centre's place before the pinch: the centre must stay put,
        // and (30, 15), 10 bitmap pixels right of it, must end 10 × 2 × scale pixels straight
        // below it.
        assertEquals(moved[0], right[0], 0.01);
        assertEquals(moved[1] + 10 * 2 * scale, right[1], 0.01);
    }

    @Test
    public void saveWritesThePictureShareSendsItAndWallpaperSetsIt() {
        Activity edit = Robolectric.buildActivity(Bottle_EditActivity.class).setup().get();
        View picture = edit.findViewById(R.id.savelayout123);
        // Save must show the success toast, leave one file in the app's folder on external storage
        // that is as wide as the savelayout123 view, and broadcast that file's URI.
        edit.findViewById(R.id.bsave).performClick();
        assertEquals("Picture Saved Successfully..!", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), CustomVariables.app_name).listFiles();
        assertEquals(1, saved.length);
        assertEquals(picture.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(Uri.fromFile(saved[0]), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());

        // Share wraps a send intent in a chooser; its stream must be a file URI of a picture as
        // tall as the same view.
        edit.findViewById(R.id.bshare).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", shared.getScheme());
        assertEquals(picture.getHeight(), BitmapFactory.decodeFile(shared.getPath()).getHeight());

        edit.findViewById(R.id.ivwallpaper).performClick();
        // Robolectric's wallpaper manager keeps the bitmap set for the system wallpaper, which
        // must be as wide as the view.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(edit)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(picture.getWidth(), wallpaper.getWidth());
    }

    /**
     * Saving into a path that is not a folder must fail quietly: no success toast is shown and no
     * broadcast is sent.
     */
    @Test
    public void saveThatCannotWriteClaimsNoSuccessAndAnnouncesNoFile() throws Exception {
        // a file, not a folder, stands where the pictures go
        new File(Environment.getExternalStorageDirectory(), CustomVariables.app_name).createNewFile();
        Robolectric.buildActivity(Bottle_EditActivity.class).setup().get().findViewById(R.id.bsave).performClick();
        assertFalse("Picture Saved Successfully..!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /**
     * Maps a bitmap point to screen coordinates in place through the photo view's transform;
     * at(photo, 20, 15) gives where the photo's centre is drawn.
     */
    private static float[] at(SandboxView photo, float x, float y) {
        float[] point = {x, y};
        photo.transform.mapPoints(point);
        return point;
    }

    /**
     * Builds one event from x, y pairs: n pairs give n pointers with ids 0 to n − 1, and a
     * trailing odd value is dropped by the integer division. Times, meta state and flags are 0 and
     * precision is 1. Dispatching through the activity sends the event down the window's view tree
     * as a real touch would.
     */
    private static void touch(Activity activity, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
