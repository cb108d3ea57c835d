package ads;

/**
 * One entry of the more-apps list: its name, store link and icon address.
 */
public class AppItem {
    /**
     * ExitAppActivity fills these from the JSON keys "name", "link" and "icon". getString throws
     * rather than store a missing key.
     */
    String name;
    String link;
    String iconUrl;

    public AppItem(String name, String link, String iconUrl) {
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
