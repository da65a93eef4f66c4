package welmetor.bottlephotoframe;

/**
 * One frame of the frame list: its drawable resource.
 */
public class Data {

    public int imageId;

    public Data(int imageId) {
        this.imageId = imageId;
    }
}
