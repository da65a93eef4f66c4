package welmetor.bottlephotoframe;

import android.graphics.Bitmap;

/**
 * Values shared between the screens: the texts and links of the menu and the share intents, the
 * picture on its way from pick to crop to frame, and the frames to choose from.
 */
public class CustomVariables {

    public static String app_name = "Bottle Photo Frame";
    public static String package_name = "https://play.google.com/store/apps/details?id=welmetor.bottlephotoframe";
    public static String share_string = "Put your photo in a bottle frame with " + app_name + ": ";
    public static String account_string = "https://play.google.com/store/apps/developer?id=welmetor";

    /** The picked photo, before cropping. */
    public static Bitmap bmp;
    /** The cropped photo that the edit screen puts under the frame. */
    public static Bitmap crop_bmp;
    /** The album picture that the full view shows, and its path. */
    public static Bitmap pass_bm;
    public static String pass_st;

    public static int frame_pos = 0;
    public static int[] big1frame = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};
}
