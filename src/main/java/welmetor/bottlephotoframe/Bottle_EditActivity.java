/*
 * Shows the chosen frame over a SandboxView built from CustomVariables.crop_bmp, and lets the user
 * add text pieces drawn in a chosen font and colour. The composed savelayout is captured from its
 * drawing cache to save it to external storage, share it, or set it as the wallpaper. Picking a
 * new gallery photo copies it to mFileTemp, then hands a compressed bitmap to CropImage_Class
 * through CustomVariables.bmp. An interstitial ad is loaded in onCreate and shown after save,
 * crop, frame change and back navigation. The ad objects live in MyApp, so they are shared with
 * other screens.
 */
package welmetor.bottlephotoframe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Bottle_EditActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Name of the copy made of a gallery pick. onCreate puts it on external storage when that is
     * mounted, and in the app's files directory otherwise.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Container whose drawing cache becomes the output for save, share and wallpaper, so whatever
     * it draws ends up in the picture.
     */
    RelativeLayout savelayout;
    ImageView btext;
    /**
     * Holds the text views created by addText. disableall walks its children, and the text dialog
     * makes it visible when it is GONE.
     */
    RelativeLayout photoSorter_layout;
    RelativeLayout rlmain;
    SandboxView view;
    ImageView image;
    Bitmap bitmap;

    EditText editAddText;
    File mFileTemp;

    /**
     * Spinner position of the chosen font, used as a direct index into font by addText.
     */
    int finalPosition = 0;
    /**
     * Colour for the dialog's preview text and for rendered text. The colour picker changes it,
     * and it carries over to later dialogs.
     */
    int default_color = Color.BLACK;
    /**
     * Id for the next text view, starting at 0 and increased after each use.
     */
    int count;
    /**
     * Asset file names shown by FontListAdapter. A spinner position indexes this array directly,
     * so the two must stay in the same order.
     */
    String[] font = {"a.ttf", "b.ttf",
            "c.ttf", "d.TTF",
            "e.TTF", "g.TTF",
            "h.TTF", "i.TTF",
            "j.TTF", "k.TTF",
            "l.TTF", "m.TTF",
            "n.OTF", "o.TTF"};

    /**
     * Assigned first in onCreate; it holds the ad request and ad objects that several activities
     * reuse.
     */
    private MyApp myApp = null;

    /**
     * True only when there is an active network that is connected or connecting; every ad call
     * below is skipped otherwise.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting());

    }

    /**
     * Picks the ad source from flags. isGoogle together with isFourth uses the Google ad, isFourth
     * alone uses the Facebook ad, and without isFourth nothing happens. The request and ad are
     * created lazily, and a load is asked for only when none is in progress or finished, so
     * reopening the screen does not start a second load.
     */
    private void loadInterstitial() {

        if (isOnline()) {
            if (myApp.BottlePhotoAdClass.isGoogle && myApp.BottlePhotoAdClass.isFourth) {
                if (myApp.mAdRequest == null) {
                    myApp.mAdRequest = new AdRequest.Builder().build();
                }
                if (myApp.interstitialAd4 == null) {
                    myApp.interstitialAd4 = new InterstitialAd(Bottle_EditActivity.this);
                    myApp.interstitialAd4.setAdUnitId(getResources().getString(R.string.full4));
                }
                if (!myApp.interstitialAd4.isLoading() && !myApp.interstitialAd4.isLoaded()) {
                    myApp.interstitialAd4.loadAd(myApp.mAdRequest);
                }
            } else if (myApp.BottlePhotoAdClass.isFourth) {

                if (myApp.finterstitialAd4 == null) {
                    myApp.finterstitialAd4 = new com.facebook.ads.InterstitialAd(Bottle_EditActivity.this, getResources().getString(R.string.fInterstitial4));
                }
                // Set on every call so that callbacks reach the current activity instance rather
                // than an earlier one.
                myApp.finterstitialAd4.setAdListener(this);
                if (!myApp.finterstitialAd4.isAdLoaded()) {
                    myApp.finterstitialAd4.loadAd();
                }
            }
        }
    }

    /**
     * Uses the same branch choice as loadInterstitial but only shows an ad that has already
     * loaded. An ad object created here is not loaded yet, so nothing is shown until a later call.
     */
    private void showInterstitial() {
        if (isOnline()) {
            if (myApp.BottlePhotoAdClass.isGoogle && myApp.BottlePhotoAdClass.isFourth) {
                if (myApp.mAdRequest == null) {
                    myApp.mAdRequest = new AdRequest.Builder().build();
                }
                if (myApp.interstitialAd4 == null) {
                    myApp.interstitialAd4 = new InterstitialAd(Bottle_EditActivity.this);
                    myApp.interstitialAd4.setAdUnitId(getResources().getString(R.string.full4));
                }
                if (myApp.interstitialAd4.isLoaded()) {
                    myApp.interstitialAd4.show();
                }
            } else if (myApp.BottlePhotoAdClass.isFourth) {
                if (myApp.finterstitialAd4 == null) {
                    myApp.finterstitialAd4 = new com.facebook.ads.InterstitialAd(Bottle_EditActivity.this, getResources().getString(R.string.fInterstitial4));
                }
                if (myApp.finterstitialAd4.isAdLoaded()) {
                    myApp.finterstitialAd4.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroying and clearing the Facebook ad makes the next loadInterstitial build a new one
        // tied to a live activity. The catch covers myApp still being null when onCreate failed
        // early.
        try {
            if (myApp.finterstitialAd4 != null) {
                myApp.finterstitialAd4.destroy();
            }
            myApp.finterstitialAd4 = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("ChooserActivity", "Ad Displayed");
    }

    /**
     * Once dismissed, the ad is spent, so it is destroyed and the shared field is cleared for a
     * fresh load next time.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        myApp.finterstitialAd4.destroy();
        myApp.finterstitialAd4 = null;
        Log.e("ChooserActivity", "Ad Dismissed");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ChooserActivity", "Ad Error");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("ChooserActivity", "Ad Loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("ChooserActivity", "Ad Clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("ChooserActivity", "Ad Impression");
    }

    /**
     * myApp must be set before loadInterstitial reads it. The frame comes from big1frame at
     * frame_pos, and rlmain is emptied before the new SandboxView is added so only one photo view
     * exists. Any error inside this block is swallowed and setup continues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottle_edit_activity);

        try {
            myApp = (MyApp) getApplication();
            try {
                loadInterstitial();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            savelayout = findViewById(R.id.savelayout123);
            btext = findViewById(R.id.btext);
            photoSorter_layout = findViewById(R.id.photosortr123);
            rlmain = findViewById(R.id.rlchange3454);
            image = findViewById(R.id.image);
            image.setImageResource(CustomVariables.big1frame[CustomVariables.frame_pos]);
            rlmain.removeAllViews();
            view = new SandboxView(this, CustomVariables.crop_bmp);
            rlmain.addView(view);

        } catch (NoClassDefFoundError | Exception e) {
        }

        // Location of the temporary copy written in onActivityResult and read in startCropImage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Touching the frame puts every text view into its disabled state. Returning false leaves
        // the touch event unconsumed.
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disableall();
                return false;
            }
        });

        btext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showTextDialog();
                } catch (RuntimeException | NoSuchMethodError e) {

                }
            }
        });
    }

    /**
     * Dispatches button clicks by view id. Each branch catches its own errors, so one failing
     * action does not stop the activity.
     */
    public void editor(View view) {

        switch (view.getId()) {

            case R.id.bframe:

                // A dialog that cannot be cancelled asks for confirmation. Yes resets frame_pos to
                // 0, opens the frame selector and tries to show an ad.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Warning!");
                builder.setMessage("Are you sure to select new frame?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(getApplicationContext(), Bottle_Frame_Select.class);
                                CustomVariables.frame_pos = 0;
                                startActivity(i);
                                try {
                                    showInterstitial();
                                } catch (NullPointerException | IllegalStateException e) {
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

                break;

            case R.id.bsave:
                try {
                    // The text views are disabled before the capture, so they are saved in that
                    // state.
                    disableall();
                    saveImg();
                    try {
                        showInterstitial();
                    } catch (NullPointerException | IllegalStateException e) {
                    }
                } catch (NoSuchMethodError e) {

                }
                break;
            case R.id.bshare:
                try {
                    shareimg();
                } catch (NoSuchMethodError e) {

                }
                break;

            // CustomVariables.bmp is cleared before the picker opens. Request code 1 is the one
            // onActivityResult handles.
            case R.id.bgallery:
                try {
                    CustomVariables.bmp = null;
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 1);
                } catch (Exception e) {

                }
                break;
            case R.id.ivwallpaper:
                try {
                    wallpaper();
                } catch (NoSuchMethodError e) {

                }
                break;
        }
    }

    /**
     * Sets the current savelayout drawing cache as the wallpaper, then suggests the screen's pixel
     * size as the wallpaper dimensions. Only an IOException is caught, and it only prints.
     */
    private void wallpaper() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenHeight = metrics.heightPixels;
        int mScreenWidth = metrics.widthPixels;
        WallpaperManager wm = WallpaperManager.getInstance(this);
        try {
            savelayout.setDrawingCacheEnabled(true);
            wm.setBitmap(savelayout.getDrawingCache());
            wm.suggestDesiredDimensions(mScreenWidth, mScreenHeight);
            Toast.makeText(getApplicationContext(), "Set As Wallpaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes savelayout's cache to <external storage>/<app_name>/<app_name><millis>.jpg. For
     * example, app_name "Bottle" at millis 12345 gives Bottle12345.jpg. The bitmap is compressed
     * as PNG, which ignores the quality value 10. mkdirs simply returns false when the folder
     * already exists.
     */
    private void saveImg() {
        String extStorageDirectory;
        savelayout.setDrawingCacheEnabled(true);
        Bitmap b = savelayout.getDrawingCache();
        File file;
        extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        file = new File(extStorageDirectory + "/" + CustomVariables.app_name);
        file.mkdirs();
        File imageFile = new File(file, CustomVariables.app_name + System.currentTimeMillis() + ".jpg");
        String filePath = imageFile.getPath();
        // The name contains the current time, so an existing file is unusual; when there is one,
        // it is replaced.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            try (FileOutputStream fout = new FileOutputStream(imageFile)) {
                b.compress(Bitmap.CompressFormat.PNG, 10, fout);
            }
            // The drawing cache is turned off and success is told only when the write succeeds.
            savelayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Picture Saved Successfully..!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed save leaves no file, says so and announces nothing.
            imageFile.delete();
            Toast.makeText(this, "Picture could not be saved", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only after a successful write, because the failure path returns. The scan
        // broadcast lets gallery apps find the new file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Only a successful pick with request code 1 is handled; a cancelled pick or any other code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                try {
                    // The picked image is copied into mFileTemp before cropping. Both streams are
                    // closed whether or not the copy succeeds.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    // Called after the try-with-resources block has closed both streams, so
                    // mFileTemp is fully written before it is decoded.
                    startCropImage();

                } catch (OutOfMemoryError | Exception e) {
                }
            }
        }
    }

    /**
     * Decodes a compressed bitmap from mFileTemp into CustomVariables.bmp before starting
     * CropImage_Class. A NullPointerException returns early, skipping the ad.
     */
    private void startCropImage() {
        try {
            Intent intent = new Intent(getApplicationContext(), CropImage_Class.class);

            CustomVariables.bmp = ImageUtil.getInstance().getCompressedBitmap(mFileTemp.getPath());
            startActivity(intent);
        } catch (NullPointerException e) {
            return;
        }
        try {
            try {
                showInterstitial();
            } catch (NullPointerException e) {
            }
        } catch (IllegalStateException e) {
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and closes neither stream; the caller owns
     * both. For example, a 2500-byte input read in full chunks is written as 1024, 1024 and 452
     * bytes.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Captures savelayout like saveImg but always uses the fixed name <app_name>.jpg, so each
     * share replaces the previous file. It then opens a chooser with the file's URI as
     * EXTRA_STREAM and a caption as EXTRA_TEXT.
     */
    private void shareimg() {
        String extStorageDirectory;
        savelayout.setDrawingCacheEnabled(true);
        Bitmap b = savelayout.getDrawingCache();
        File file;
        extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        file = new File(extStorageDirectory + "/" + CustomVariables.app_name);
        file.mkdirs();
        // No timestamp here, so the delete above removes the file from the last share.
        File imageFile = new File(file, CustomVariables.app_name + ".jpg");
        String filePath = imageFile.getPath();
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            try (FileOutputStream fout = new FileOutputStream(imageFile)) {
                b.compress(Bitmap.CompressFormat.PNG, 10, fout);
            }
            // Turned off only after a successful write; a failed write just prints its stack
            // trace.
            savelayout.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent s = new Intent();
        s.setAction(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.fromFile(new File(filePath));
        s.setType("image/*");
        s.putExtra(android.content.Intent.EXTRA_TEXT, CustomVariables.app_name + "Create By : " + CustomVariables.package_name);
        s.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        Intent shareIntent = Intent.createChooser(s, "Share image using");
        startActivity(shareIntent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Builds a new dialog on each call and points editAddText at this dialog's field, so
     * colorpicker colours the visible preview. Spinner selections update finalPosition, which
     * addText reads when Done is pressed.
     */
    private void showTextDialog() {
        final Dialog dia = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dia.setCancelable(true);
        dia.setContentView(R.layout.text_dialog);
        Spinner fontList = dia.findViewById(R.id.font_list);
        editAddText = dia.findViewById(R.id.edtText);
        ImageView bClose = dia.findViewById(R.id.btnClose);
        Button ivcolor = dia.findViewById(R.id.ivcolor);
        Button ivdone = dia.findViewById(R.id.ivdone);
        FontListAdapter fontListAdapter = new FontListAdapter(this, font);
        bClose.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        fontList.setAdapter(fontListAdapter);
        editAddText.setTextColor(default_color);

        ivcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorpicker();
            }
        });

        ivdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a warning. The dialog still closes and the layout is still
                // made visible.
                if (editAddText.getText().toString().equals("")) {
                    Toast.makeText(Bottle_EditActivity.this, "Please Enter Text..!", Toast.LENGTH_SHORT).show();
                } else {
                    addText(editAddText.getText().toString(), finalPosition);
                }
                if (photoSorter_layout.getVisibility() == View.GONE) {
                    photoSorter_layout.setVisibility(View.VISIBLE);
                }
                dia.cancel();
            }
        });
        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.cancel();
            }
        });

        fontList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                finalPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dia.show();
    }

    /**
     * Draws the text at size 100 into a bitmap just large enough for it. baseline is -ascent
     * rounded; width is the measured width plus 0.5, truncated; height adds descent plus 50 px.
     * For example, with ascent -92.8, descent 24.4 and width 310.2, baseline is 93, the bitmap is
     * 310 wide, and height 167.4 becomes 167.
     */
    private void addText(String text, int finalPosition) {

        // An index past the end of font throws here, so the font array and the spinner's list must
        // match.
        Typeface typeface = Typeface.createFromAsset(getAssets(), font[finalPosition]);

        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(100);
        mTextPaint.setTypeface(typeface);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(default_color);
        float baseline = (int) (-mTextPaint.ascent() + 0.5f);
        float width = mTextPaint.measureText(text) + 0.5f;
        float height = baseline + mTextPaint.descent() + 50f;
        Bitmap image = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, mTextPaint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), image);
        PhotoShortView photoSortrView = new PhotoShortView(Bottle_EditActivity.this);
        photoSortrView.image.setImageDrawable(bitmapDrawable);
        photoSorter_layout.addView(photoSortrView);
        // Ids are given in creation order: 0, 1, 2, and so on.
        photoSortrView.setId(count++);
        // Tapping a text view disables all text views, including the one tapped.
        photoSortrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableall();
            }
        });
    }

    /**
     * Calls disableAll on each PhotoShortView child; other child types are skipped.
     */
    public void disableall() {
        for (int i = 0; i < photoSorter_layout.getChildCount(); i++) {
            if (photoSorter_layout.getChildAt(i) instanceof PhotoShortView) {
                ((PhotoShortView) photoSorter_layout.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * The picker opens on the current default_color. OK changes both the preview and
     * default_color, so later text uses the new colour, while Cancel leaves both unchanged.
     */
    public void colorpicker() {
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, default_color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                editAddText.setTextColor(color);
                default_color = color;
            }
        });
        ambilWarnaDialog.show();
    }

    /**
     * Replaces the default back action with a dialog that cannot be cancelled. Yes resets
     * frame_pos and starts the frame selector without finishing this activity or calling super. No
     * just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setMessage("Are you sure to leave editing without saving picture?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Intent i = new Intent(getApplicationContext(), Bottle_Frame_Select.class);
                            CustomVariables.frame_pos = 0;
                            startActivity(i);
                            try {
                                showInterstitial();
                            } catch (NullPointerException | IllegalStateException e) {
                            }
                        } catch (NoClassDefFoundError e) {

                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
