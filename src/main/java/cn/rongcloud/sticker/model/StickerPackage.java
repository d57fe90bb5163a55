package cn.rongcloud.sticker.model;

/**
 * A sticker package as offered for download: id, name and cover picture address.
 */
public class StickerPackage {

    private String packageId;
    private String name;
    private String cover;

    /**
     * Values are fixed at construction. packageId is the key that StickerPackageDownloadTask uses
     * for the address and the folder.
     */
    public StickerPackage(String packageId, String name, String cover) {
        this.packageId = packageId;
        this.name = name;
        this.cover = cover;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
