/*
 * Robolectric tests for bringing a photo in through the gallery or the camera and cutting it on
 * the crop screen. The app hands bitmaps between screens in static fields of CustomVariables: bmp
 * carries the photo to crop and crop_bmp the cut result. The test first supplies the image bytes,
 * either through a registered content stream or by writing to the capture's output URI, and then
 * answers the pick or capture with receiveResult. opensCropWith checks that the crop screen was
 * started with bmp at the expected size. The crop test moves the box with drag, which converts
 * photo coordinates into view coordinates.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery pick, camera capture and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

    /**
     * Compares "width x height" strings so a failure shows both sizes at once.
     */
    private static void opensCropWith(Activity activity, int width, int height) {
        assertEquals(CropImage_Class.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(width + "x" + height, CustomVariables.bmp.getWidth() + "x" + CustomVariables.bmp.getHeight());
    }

    @Test
    public void aPickedPhotoIsScaledDownAndOpensTheCropScreenFromTheStartAndEditScreens() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 2600 × 40 picture; the test expects it cut to a quarter each way, 650 × 10.
        ImageIO.write(new BufferedImage(2600, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Gives the edit screen, built in the loop's second pass, a cropped photo to display.
        CustomVariables.crop_bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (Class<? extends Activity> screen : new Class[]{Bottle_StartActivity.class, Bottle_EditActivity.class}) {
            // Cleared every pass so the size check can only pass on a bitmap decoded in that pass.
            CustomVariables.bmp = null;
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // A fresh stream for each pass, since reading the picture uses it up; the resolver
            // hands it out for the picked URI.
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(png));
            // The two screens name their gallery buttons differently.
            activity.findViewById(screen == Bottle_StartActivity.class ? R.id.btngallery : R.id.bgallery).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The pick comes back as RESULT_OK with the picked URI as its data.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            opensCropWith(activity, 650, 10);
        }
    }

    @Test
    public void aCameraPhotoOpensTheCropScreenWithAndWithoutExternalStorage() throws Exception {
        // Storage removed first, then mounted, each with a new start screen.
        for (String state : new String[]{Environment.MEDIA_REMOVED, Environment.MEDIA_MOUNTED}) {
            ShadowEnvironment.setExternalStorageState(state);
            CustomVariables.bmp = null;
            Activity start = Robolectric.buildActivity(Bottle_StartActivity.class).setup().get();
            start.findViewById(R.id.btncamera).performClick();
            Intent capture = null;
            // The capture intent is not started at once, so it is polled for up to 100 × 50 ms = 5
            // s; if it never comes, capture stays null and the next line throws.
            for (int i = 0; i < 100 && capture == null; i++) {
                Thread.sleep(50);
                capture = shadowOf(start).getNextStartedActivity();
            }
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // With storage removed the photo must go to the internal content provider's URI; with
            // storage mounted, to a different URI.
            assertEquals(state.equals(Environment.MEDIA_REMOVED), out.equals(InternalStorageContentProvider.CONTENT_URI));
            // Written and flushed; closing it needs java.io opened to Robolectric on JDK 17.
            ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", start.getContentResolver().openOutputStream(out));
            // A cancelled capture must start nothing.
            shadowOf(start).receiveResult(capture, Activity.RESULT_CANCELED, null);
            assertEquals(null, shadowOf(start).getNextStartedActivity());
            // A successful capture with no data intent must still open the crop screen, reading
            // the 300 × 200 picture from the output URI at full size.
            shadowOf(start).receiveResult(capture, Activity.RESULT_OK, null);
            opensCropWith(start, 300, 200);
        }
    }

    /**
     * Turns photo coordinates into view coordinates, x × scale and top + y × scale, and sends a
     * one-finger press, move and release; for a view 320 px wide, scale is 0.5.
     */
    private static void drag(View view, float scale, float top, float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * scale, top + y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX * scale, top + toY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX * scale, top + toY * scale, 0));
    }

    @Test
    public void draggedCornersAndAMoveChooseThePartThatDoneCutsOut() {
        // A red pixel at (0, 100) marks where the expected cut begins.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 100, 0xFFFF0000);
        CustomVariables.bmp = photo;
        Activity crop = Robolectric.buildActivity(CropImage_Class.class).setup().get();
        View view = crop.findViewById(R.id.cropview);
        // The photo is fitted to the view's width and centred vertically, so top is half the spare
        // height.
        float scale = view.getWidth() / 640f, top = (view.getHeight() - 480 * scale) / 2;
        // The drags start at (64, 48) and (576, 432), a tenth of 640 and 480 in from the edges,
        // taken as the box's first corners. The expected result follows if the corners and the box
        // are held inside the photo. The bottom-right corner dragged to (700, 520) stops at (640,
        // 480). The top-left corner dragged to (200, 100) gives a 440 × 380 box. A move by (−300,
        // 50) from inside then stops at the left and bottom edges, leaving the box at (0, 100) to
        // (440, 480).
        drag(view, scale, top, 576, 432, 700, 520);
        drag(view, scale, top, 64, 48, 200, 100);
        drag(view, scale, top, 420, 290, 120, 340);
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals("440x380", CustomVariables.crop_bmp.getWidth() + "x" + CustomVariables.crop_bmp.getHeight());
        // So the red pixel must be the cut's first pixel.
        assertEquals(0xFFFF0000, CustomVariables.crop_bmp.getPixel(0, 0));
        // Done must start the frame list and finish the crop screen.
        assertEquals(Bottle_Frame_Select.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }
}
