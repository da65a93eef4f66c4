/*
 * A sticker that the user can drag, resize, rotate and delete inside a RelativeLayout parent,
 * built from an inflated layout holding the image, a ring and three handle buttons. Dragging the
 * body moves the sticker by changing its left and top margins. The scale handle grows or shrinks
 * it evenly about its centre, and the rotate handle turns it about its centre. The handlers share
 * layoutParams and the base fields, so each gesture's DOWN event must come before its MOVE events.
 * While freeze is set, nothing is edited.
 */
package welmetor.bottlephotoframe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoShortView extends RelativeLayout {
    /**
     * This sticker's own image, that getImageView, getOpacity and setColor act on.
     */
    public ImageView image;

    final GestureDetector gestureDetector;
    Context cntx;
    LayoutParams layoutParams;
    RelativeLayout layGroup, layBg, clip;
    float startDegree;
    /**
     * Meaning depends on the active gesture: the finger's offset from the margins for a body drag,
     * the touch start for scaling, or the start vector from the pivot for rotation.
     */
    int basex, basey, margt, margl;
    /**
     * basew and baseh hold the size when scaling starts; pivx and pivy hold the centre, in parent
     * coordinates, when rotation starts.
     */
    int basew, baseh, pivx, pivy;
    public LayoutInflater mInflater;
    ImageView btnrot, btnscl, btndel, imgring;
    String[] variants;
    int heightOffset;
    int pos;
    int imageIdCounter, iv;
    boolean isShadow;
    Bitmap shadowBitmap;
    String imageUri;
    Bitmap originalBitmap;
    boolean freeze = false;
    float opacity = 1.0f;

    /**
     * Starts as a 400x400 square tinted with the primary dark colour; the image tag stays 0 until
     * setColor stores a colour in it.
     */
    public PhotoShortView(Context context) {
        super(context);
        this.cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.bottle_clipart_move, this, true);
        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        imgring = findViewById(R.id.image);
        int col = getContext().getResources().getColor(R.color.colorPrimaryDark);
        btndel.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
        btnrot.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
        btnscl.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
        layoutParams = new LayoutParams(400, 400);
        layGroup.setLayoutParams(layoutParams);
        image = findViewById(R.id.clipart);
        image.setTag(0);
        gestureDetector = new GestureDetector(this.cntx, new GestureDetector.SimpleOnGestureListener());

        // Handles are shown on any touch, even while frozen, because visibleAll runs before the
        // freeze check; returning true keeps later events of the gesture coming here.
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                visibleAll();
                if (!freeze) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            layGroup.bringToFront();
                            layGroup.performClick();
                            // Keeps the grab point under the finger: a later margin is the raw
                            // position minus this offset.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = (int) event.getRawX();
                            int y_cord = (int) event.getRawY();
                            // The parent must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            layBg = (RelativeLayout) getParent();

                            // Each axis is checked on its own, and a move out of range leaves that
                            // margin unchanged, so about a third of the sticker stays inside the
                            // parent; e.g. width 400 in a 1080-wide parent allows left margins
                            // between -266 and 947.
                            if (x_cord - basex > -(layGroup.getWidth() * 2 / 3) && x_cord - basex < layBg.getWidth() - layGroup.getWidth() / 3) {
                                layoutParams.leftMargin = x_cord - basex;
                            }
                            if (y_cord - basey > -(layGroup.getHeight() * 2 / 3) && y_cord - basey < layBg.getHeight() - layGroup.getHeight() / 3) {
                                layoutParams.topMargin = y_cord - basey;
                            }
                            // Large negative right and bottom margins stop the parent from
                            // shrinking the sticker when the left or top margin pushes it past the
                            // far edge.
                            layoutParams.rightMargin = -9999999;
                            layoutParams.bottomMargin = -9999999;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                return true;
            }
        });


        btnscl.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true while frozen, so the touch is consumed with no effect.
                if (freeze) return freeze;
                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();

                layoutParams = (LayoutParams) layGroup.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        layGroup.invalidate();
                        // MOVE steps are measured from the touch point, size and margins saved
                        // here.
                        basex = x_cord;
                        basey = y_cord;
                        basew = layGroup.getWidth();
                        baseh = layGroup.getHeight();
                        int[] loc = new int[2];
                        layGroup.getLocationOnScreen(loc);
                        margl = layoutParams.leftMargin;
                        margt = layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Angle of the drag vector in degrees, shifted into 0 to 360.
                        float a = (float) Math.toDegrees(Math.atan2(y_cord - basey, x_cord - basex));
                        if (a < 0) {
                            a += 360;
                        }
                        int x = x_cord - basex;
                        int y = y_cord - basey;
                        // below API 11 the drag is used unchanged, along the screen's axes
                        int extrax = x;
                        int extray = y;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // Projects the drag onto the sticker's own rotated axes; e.g. at
                            // rotation 90 a drag 100 px straight down gives a = 90, so extrax =
                            // 100 and extray = 0, and the sticker widens.
                            extrax = (int) (Math.sqrt(x * x + y * y) * Math.cos(Math.toRadians(a - layGroup.getRotation())));
                            extray = (int) (Math.sqrt(x * x + y * y) * Math.sin(Math.toRadians(a - layGroup.getRotation())));
                        }

                        // Size changes by twice the drag while the margin moves back by the drag,
                        // so the sticker grows on both sides; e.g. basew 400 and extrax 50 give
                        // width 500 with left margin margl - 50.
                        int neww = basew + extrax * 2;
                        int newh = baseh + extray * 2;
                        // A dimension changes only while its new value is above 150 px; otherwise
                        // that dimension and its margin stay as they were.
                        if (neww > 150) {
                            layoutParams.width = neww;
                            layoutParams.leftMargin = margl - extrax;
                        }
                        if (newh > 150) {
                            layoutParams.height = newh;
                            layoutParams.topMargin = margt - extray;
                        }
                        layGroup.setLayoutParams(layoutParams);
                        // Signals any long-click listener after each resize step, as resetImage
                        // and setColor do.
                        layGroup.performLongClick();
                        break;
                }
                return true;
            }
        });


        btnrot.setOnTouchListener(new OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze) return freeze;
                // setRotation needs API 11; below that the handle consumes touches without effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    layoutParams = (LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] location = new int[2];
                    layBg.getLocationOnScreen(location);
                    // Touch points are taken relative to the parent's screen position, the same
                    // frame as the margins.
                    int x_co = (int) event.getRawX() - location[0];
                    int y_co = (int) event.getRawY() - location[1];
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the sticker's centre, and y is flipped so that angles
                            // grow counter-clockwise.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x_co - pivx;
                            basey = pivy - y_co;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int x = x_co - pivx;
                            int y = pivy - y_co;
                            double atan2 = Math.atan2(basey, basex);
                            // Start angle minus current angle, so turning the finger clockwise
                            // gives a positive value, matching setRotation; e.g. moving from right
                            // of the pivot (0) to below it (-90) gives 90.
                            int deg = (int) (Math.toDegrees(atan2) - Math.toDegrees(Math.atan2(y, x)));
                            deg = deg < 0 ? deg + 360 : deg;

                            // startDegree is saved on DOWN, so each move sets the rotation from
                            // the gesture's start rather than adding up small steps.
                            layGroup.setRotation((startDegree + deg) % 360);
                            break;
                    }
                }
                return true;
            }
        });

        btndel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!freeze) {
                    // Clicks the parent before the sticker detaches from it.
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
            }
        });
    }


    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    /**
     * getAlpha needs API 11.
     */
    @SuppressLint("NewApi")
    public float getOpacity() {
        return image.getAlpha();
    }

    //disable all
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        imgring.setVisibility(INVISIBLE);
    }

    public void visibleAll() {
        btndel.setVisibility(VISIBLE);
        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        imgring.setVisibility(VISIBLE);

    }

    public ImageView getImageView() {
        return image;
    }


    /**
     * Drops the stored bitmap and signals the change through the long-click listener.
     */
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    /**
     * Each RGB channel becomes 0.33 times the sum of all three channels plus that channel of col,
     * with alpha kept, giving a grey version tinted by col; e.g. for col red, a pixel of
     * 100,100,100 becomes 255 (clamped),99,99.
     */
    public void setColor(int col) {
        image.getDrawable().setColorFilter(null);
        image.getDrawable().setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.33f, 0.33f, 0.33f, 0, Color.red(col),
                        0.33f, 0.33f, 0.33f, 0, Color.green(col),
                        0.33f, 0.33f, 0.33f, 0, Color.blue(col),
                        0, 0, 0, 1, 0
                }
        ));
        image.setTag(col);
        layGroup.performLongClick();
    }

    /**
     * Places the sticker at random so a 400x400 square fits inside the parent, which must already
     * be laid out.
     */
    public void setLocation() {
        layBg = (RelativeLayout) getParent();
        LayoutParams lt = (LayoutParams) layGroup.getLayoutParams();

        lt.topMargin = (int) (Math.random() * (layBg.getHeight() - 400));
        lt.leftMargin = (int) (Math.random() * (layBg.getWidth() - 400));
        layGroup.setLayoutParams(lt);
    }

    /**
     * Each call gives the image the next id after the sticker's own id, because the counter
     * advances.
     */
    public void setImageId() {
        image.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

}
