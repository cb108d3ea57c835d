package ads;

/**
 * One downloadable image of the catalogue. Type 2 is an overlay, 3 a frame, 4 a background.
 */
public class FrameItem {
    String url;
    String fileName;
    /**
     * Types other than 2, 3 and 4 pick no folder, so FrameDownloadAdapter keeps the previous row's
     * save path.
     */
    int type;

    public FrameItem(String url, String fileName, int type) {
        this.url = url;
        this.fileName = fileName;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }
}
