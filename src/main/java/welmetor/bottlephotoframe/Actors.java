package welmetor.bottlephotoframe;

/**
 * One promoted app on the start screen: its name, store link, place in the list and logo.
 */
public class Actors {

    private String name;
    private String link;
    private String arrangeid;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getlink() {
        return link;
    }

    public void setlink(String link) {
        this.link = link;
    }

    public void setarrangeid(String arrangeid) {
        this.arrangeid = arrangeid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
