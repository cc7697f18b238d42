/*
 * Groups the three lists the home screen starts from: banners, notice lines and categories, each
 * held as a list of its own model. Every list is null until its setter runs, so readers must
 * handle a section that is missing.
 */
package cn.rallador.laoge.ui.model;

import java.util.List;

/**
 * The home screens' start data.
 */
public class HomeViewModel {
    private List<BannerModel> banner;
    private List<NoticeModel> notice;
    private List<CategoryModel> category;

    public List<BannerModel> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerModel> banner) {
        this.banner = banner;
    }

    public List<NoticeModel> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeModel> notice) {
        this.notice = notice;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryModel> category) {
        this.category = category;
    }
}
