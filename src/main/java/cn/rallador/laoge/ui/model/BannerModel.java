/*
 * Holds one banner's picture, title and target url as plain fields read and written through
 * getters and setters. Nothing here checks or derives a value, so a url that was never set is
 * simply returned as null.
 */
package cn.rallador.laoge.ui.model;

/**
 * One banner page; a banner without a url opens nothing.
 */
public class BannerModel {
    private String bannerPic;
    private String bannerTitle;
    private String bannerUrl;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
