package welmetor.bottlephotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picked or captured photo scaled down by a power of two, so that a large photo fits a
 * phone screen without running out of memory.
 */
public class ImageUtil {

    /** The longest side that a decoded photo may keep. */
    private static final int MAX_SIDE = 1280;

    private static ImageUtil instance;

    public static ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
