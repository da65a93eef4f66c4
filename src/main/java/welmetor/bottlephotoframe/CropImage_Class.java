/*
 * Lets the user choose part of the picked photo and passes it on. CropView fits the bitmap into
 * the view with one scale and a centring offset. It keeps the crop rectangle in bitmap pixels and
 * converts each touch into bitmap pixels. Done cuts that rectangle from CustomVariables.bmp into
 * crop_bmp and replaces this screen with the frame list. setBitmap has to run before the view is
 * sized or drawn, because onSizeChanged and onDraw read the bitmap.
 */
package welmetor.bottlephotoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picked photo (CustomVariables.bmp) with a crop rectangle that the user moves by
 * dragging inside it and resizes by dragging a corner; Done cuts that part into
 * CustomVariables.crop_bmp and opens the frame list.
 */
public class CropImage_Class extends AppCompatActivity {

    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        cropView = findViewById(R.id.cropview);
        cropView.setBitmap(CustomVariables.bmp);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rectangle is already in bitmap pixels, so its bounds go to createBitmap
                // unchanged.
                Rect crop = cropView.crop;
                CustomVariables.crop_bmp = Bitmap.createBitmap(CustomVariables.bmp, crop.left, crop.top, crop.width(), crop.height());
                startActivity(new Intent(getApplicationContext(), Bottle_Frame_Select.class));
                // finish removes the crop screen, so back from the frame list does not return
                // here.
                finish();
            }
        });
    }

    /**
     * The photo fitted into the view, and the crop rectangle over it, kept in the photo's own
     * pixels.
     */
    public static class CropView extends View {

        /** How near a corner, in view pixels, a touch grabs it. */
        private static final int HANDLE = 48;
        /**
         * The smallest width or height, in bitmap pixels, that a corner drag leaves.
         */
        private static final int MIN_SIDE = 16;

        /**
         * Kept in bitmap pixels, not view pixels; the activity reads it directly when Done is
         * pressed.
         */
        final Rect crop = new Rect();
        private Bitmap bitmap;
        private final Paint paint = new Paint();
        /**
         * viewScale turns bitmap pixels into view pixels; left and top are where the bitmap's
         * top-left corner lands in the view.
         */
        private float viewScale = 1, left, top;
        /** The edges that a drag moves: -1 the left or top edge, 1 the right or bottom one. */
        private int dragX, dragY;
        /**
         * True when the touch went down inside the rectangle but away from any corner, so a drag
         * moves the rectangle instead of resizing it.
         */
        private boolean moving;
        private float lastX, lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Starts with a 10% margin on each side: for a 1000×800 photo the rectangle runs from
            // 100,80 to 900,720.
            crop.set(w / 10, h / 10, w - w / 10, h - h / 10);
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The whole photo fits: a 1000×800 photo in a 500×600 view gives min(0.5, 0.75) = 0.5,
            // so it is drawn at 500×400 with left 0 and top (600-400)/2 = 100.
            viewScale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            left = (w - bitmap.getWidth() * viewScale) / 2;
            top = (h - bitmap.getHeight() * viewScale) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF photo = new RectF(left, top, left + bitmap.getWidth() * viewScale, top + bitmap.getHeight() * viewScale);
            canvas.drawBitmap(bitmap, null, photo, null);
            canvas.drawRect(left + crop.left * viewScale, top + crop.top * viewScale,
                    left + crop.right * viewScale, top + crop.bottom * viewScale, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The touch point and the handle reach are turned into bitmap pixels, so at viewScale
            // 0.5 a corner is grabbed within 96 bitmap pixels.
            float x = (event.getX() - left) / viewScale;
            float y = (event.getY() - top) / viewScale;
            float reach = HANDLE / viewScale;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Left and top are tested before right and bottom, so on a rectangle narrower
                    // than the reach the left or top edge wins.
                    dragX = Math.abs(x - crop.left) < reach ? -1 : Math.abs(x - crop.right) < reach ? 1 : 0;
                    dragY = Math.abs(y - crop.top) < reach ? -1 : Math.abs(y - crop.bottom) < reach ? 1 : 0;
                    // A resize needs a touch near both an x edge and a y edge, that is, near a
                    // corner; a touch near a single edge resets both to zero.
                    if (dragX == 0 || dragY == 0) {
                        dragX = dragY = 0;
                    }
                    // A touch outside the rectangle and away from the corners sets neither mode,
                    // so its moves change nothing.
                    moving = dragX == 0 && crop.contains((int) x, (int) y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    if (moving) {
                        // The shift is clamped so the rectangle stays inside the bitmap: with
                        // crop.left at 5, a drag of -20 gives dx = -5.
                        int dx = (int) Math.max(-crop.left, Math.min(w - crop.right, x - lastX));
                        int dy = (int) Math.max(-crop.top, Math.min(h - crop.bottom, y - lastY));
                        crop.offset(dx, dy);
                        // The last point advances only by the shift that was applied, so after a
                        // finger passes the border it must come back before the rectangle follows
                        // again.
                        x = lastX + dx;
                        y = lastY + dy;
                    } else if (dragX != 0) {
                        // The corner point is clamped to the bitmap, and MIN_SIDE keeps the
                        // dragged edge from crossing the opposite one.
                        int cx = (int) Math.max(0, Math.min(w, x));
                        int cy = (int) Math.max(0, Math.min(h, y));
                        if (dragX < 0) crop.left = Math.min(cx, crop.right - MIN_SIDE);
                        else crop.right = Math.max(cx, crop.left + MIN_SIDE);
                        if (dragY < 0) crop.top = Math.min(cy, crop.bottom - MIN_SIDE);
                        else crop.bottom = Math.max(cy, crop.top + MIN_SIDE);
                    }
                    invalidate();
                    break;
            }
            // Set for every action, ACTION_DOWN included, so the first move is measured from the
            // touch-down point.
            lastX = x;
            lastY = y;
            // Consuming ACTION_DOWN makes the following move events come to this view.
            return true;
        }
    }
}
