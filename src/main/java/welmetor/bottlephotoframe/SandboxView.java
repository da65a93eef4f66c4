package welmetor.bottlephotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo under the frame: one finger moves it, two fingers scale it by the change of
 * their distance and rotate it by the change of the angle between them.
 */
public class SandboxView extends View implements View.OnTouchListener {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Matrix transform = new Matrix();

    /** Where the photo's centre stands in this view, its scale and its rotation in radians. */
    final Vector2D position = new Vector2D();
    float scale = 1;
    float angle = 0;

    private final Vector2D first = new Vector2D();
    private final Vector2D second = new Vector2D();
    private int fingers;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setOnTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The photo starts centred and as large as fits the view.
        position.set(w / 2f, h / 2f);
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        angle = 0;
        updateTransform();
    }

    private void updateTransform() {
        transform.reset();
        transform.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        transform.postRotate((float) Math.toDegrees(angle));
        transform.postScale(scale, scale);
        transform.postTranslate(position.getX(), position.getY());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, transform, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        Vector2D newFirst = new Vector2D(event.getX(0), event.getY(0));
        Vector2D newSecond = count == 2 ? new Vector2D(event.getX(1), event.getY(1)) : null;
        // A finger put down or lifted starts a new gesture from the fingers' current places.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == fingers) {
            if (count == 1) {
                position.add(Vector2D.subtract(newFirst, first));
            } else {
                Vector2D before = Vector2D.subtract(second, first);
                Vector2D after = Vector2D.subtract(newSecond, newFirst);
                if (before.getLength() > 0) {
                    scale *= after.getLength() / before.getLength();
                }
                angle += Vector2D.getSignedAngleBetween(before, after);
            }
            updateTransform();
        }
        boolean lifted = event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
        fingers = lifted ? 0 : count;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // The lifted finger is gone from the next event, so the gesture starts anew with the
            // ones left.
            fingers = -1;
        }
        first.set(newFirst);
        if (newSecond != null) {
            second.set(newSecond);
        }
        return true;
    }
}
