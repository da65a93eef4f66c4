/*
 * Robolectric tests of the text stickers added on the edit screen. addText builds a fresh edit
 * screen, opens the text dialog and types the text. It also stores the screen and its
 * photosortr123 container in fields that each test reads afterwards, so it must run first. Done in
 * the dialog turns the text, in the chosen font and colour, into a PhotoShortView added to that
 * container. The sticker then moves by touch, turns and resizes through its rotate and sacle
 * handles, and is removed through del.
 */
package welmetor.bottlephotoframe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Text stickers on the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    /**
     * Set by addText; null until it runs.
     */
    private Bottle_EditActivity edit;
    private ViewGroup sorter;

    private Dialog addText(String text) {
        // The edit screen needs a cropped photo to show.
        CustomVariables.crop_bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        edit = Robolectric.buildActivity(Bottle_EditActivity.class).setup().get();
        sorter = edit.findViewById(R.id.photosortr123);
        edit.findViewById(R.id.btext).performClick();
        // The text dialog that the btext click has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        return dialog;
    }

    /**
     * A one-pointer event at the given coordinates, dispatched straight to the view.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void textInTheChosenFontAndColourBecomesOneStickerOfThatText() {
        Dialog dialog = addText("Hi");
        Spinner fonts = dialog.findViewById(R.id.font_list);
        // Position 3 must show "d", the font whose file is later measured as d.TTF; idling lets
        // the spinner apply the selection.
        fonts.setSelection(3);
        shadowOf(getMainLooper()).idle();
        assertEquals("d", ((TextView) fonts.getSelectedView()).getText().toString());

        dialog.findViewById(R.id.ivcolor).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // full saturation and brightness at the hue of black: red
        touch(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri), MotionEvent.ACTION_UP, 9999, 0);
        // OK applies the picked colour to the text field.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.RED, ((EditText) dialog.findViewById(R.id.edtText)).getCurrentTextColor());

        // Done must close the dialog and add one sticker.
        dialog.findViewById(R.id.ivdone).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, sorter.getChildCount());
        // a second sticker leaves the first one's image alone
        edit.findViewById(R.id.btext).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.edtText)).setText("Hello");
        second.findViewById(R.id.ivdone).performClick();
        // The first sticker's bitmap must still be as wide as "Hi" at text size 100 in font d, not
        // as wide as "Hello".
        Bitmap drawn = ((BitmapDrawable) ((PhotoShortView) sorter.getChildAt(0)).getImageView().getDrawable()).getBitmap();
        Paint paint = new Paint();
        paint.setTextSize(100);
        paint.setTypeface(Typeface.createFromAsset(edit.getAssets(), "d.TTF"));
        // Adding 0.5 and then truncating rounds a positive width to the nearest pixel, so 87.6
        // becomes 88.
        assertEquals((int) (paint.measureText("Hi") + 0.5f), drawn.getWidth());
    }

    @Test
    public void emptyTextIsRefusedWithAToast() {
        addText("").findViewById(R.id.ivdone).performClick();
        assertEquals("Please Enter Text..!", ShadowToast.getTextOfLatestToast());
        // The empty text adds no sticker.
        assertEquals(0, sorter.getChildCount());
    }

    @Test
    public void stickerDragsRotatesScalesAlongItsOwnAxesAndIsDeleted() {
        addText("Hi").findViewById(R.id.ivdone).performClick();
        shadowOf(getMainLooper()).idle();
        PhotoShortView sticker = (PhotoShortView) sorter.getChildAt(0);
        View del = sticker.findViewById(R.id.del);

        // A drag of (30, 20); the expected left and top equal it, so the sticker starts at the
        // container's corner.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 70);
        touch(sticker, MotionEvent.ACTION_UP, 80, 70);
        shadowOf(getMainLooper()).idle();
        assertEquals(30, sticker.getLeft());
        assertEquals(20, sticker.getTop());
        // Touching the sticker shows its delete button; a touch on the photo hides it again.
        assertEquals(View.VISIBLE, del.getVisibility());
        touch(edit.findViewById(R.id.image), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.INVISIBLE, del.getVisibility());

        // a quarter turn clockwise around the centre
        int[] at = new int[2];
        // The handle is given points in screen coordinates, so the sticker's centre is worked out
        // on screen: the container's origin plus the sticker's left and top plus half its size.
        sorter.getLocationOnScreen(at);
        int cx = at[0] + sticker.getLeft() + sticker.getWidth() / 2, cy = at[1] + sticker.getTop() + sticker.getHeight() / 2;
        View rotate = sticker.findViewById(R.id.rotate);
        // Going from 100 px right of the centre to 100 px below it is a turn from 0° to 90°,
        // clockwise because y grows downward.
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, sticker.getRotation(), 0f);

        // turned a quarter, a drag to the right runs along the sticker's height: it shrinks
        int w = sticker.getWidth(), h = sticker.getHeight();
        View scale = sticker.findViewById(R.id.sacle);
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        // After the quarter turn, the 40 px drag to the right counts as −40 along the sticker's
        // height; the height must drop by twice that, 80, while the width stays the same.
        touch(scale, MotionEvent.ACTION_MOVE, 40, 0);
        assertEquals(w, sticker.getLayoutParams().width);
        assertEquals(h - 80, sticker.getLayoutParams().height);

        // Delete must remove the sticker from the container.
        del.performClick();
        assertEquals(0, sorter.getChildCount());
    }
}
