package cn.rongcloud.sticker.model;

/**
 * One sticker of a downloaded package: its digest (the text shown under it), the local thumbnail
 * and the local GIF.
 */
public class Sticker {

    private String packageId;
    private String stickerId;
    private String digest;
    private String localThumbUrl;
    private String localUrl;

    /**
     * Every field is set only here, since there are no setters. localUrl is the path
     * GifImageLoader reads and caches by. If it is null, obtain fails.
     */
    public Sticker(String packageId, String stickerId, String digest, String localThumbUrl, String localUrl) {
        this.packageId = packageId;
        this.stickerId = stickerId;
        this.digest = digest;
        this.localThumbUrl = localThumbUrl;
        this.localUrl = localUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getDigest() {
        return digest;
    }

    public String getLocalThumbUrl() {
        return localThumbUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
