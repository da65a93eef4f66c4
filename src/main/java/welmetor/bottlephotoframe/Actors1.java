package welmetor.bottlephotoframe;

/**
 * One promoted app on the more-apps screen: a start-screen entry with a banner and a description.
 */
public class Actors1 extends Actors {

    private String bannerimage;
    private String description;

    public String getBannerimage() {
        return bannerimage;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }
}
