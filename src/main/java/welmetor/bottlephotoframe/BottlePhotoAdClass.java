/*
 * Holds eight ad flags, all false by default, set one by one through the public fields or all
 * together through the full constructor.
 */
package welmetor.bottlephotoframe;

public class BottlePhotoAdClass {

    public boolean isFirst = false;
    public boolean isSecond = false;
    public boolean isThird = false;
    public boolean isFourth = false;
    public boolean isFifth = false;
    public boolean isSixth = false;
    public boolean isGoogle = false;
    public boolean isGoogleBanner = false;


    public BottlePhotoAdClass() {
    }

    public BottlePhotoAdClass(boolean isFirst, boolean isSecond, boolean isThird, boolean isFourth, boolean isFifth, boolean isSixth, boolean isGoogle, boolean isGoogleBanner) {
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.isThird = isThird;
        this.isFourth = isFourth;
        this.isFifth = isFifth;
        this.isSixth = isSixth;
        this.isGoogle = isGoogle;
        this.isGoogleBanner = isGoogleBanner;
    }

    /**
     * Only the first two flags are reported, so the other six never show in the string form.
     */
    @Override
    public String toString() {
        return "1: " + isFirst + " 2: " + isSecond;
    }
}
