/*
 * Holds one category's id, name, picture and link as fields with plain getters and setters and no
 * validation.
 */
package cn.rallador.laoge.ui.model;

/**
 * Unlike BookCategoryModel it has no type, status or selection flag, and all four fields start
 * null.
 */
public class CategoryModel {
    private Long id;
    private String categoryName;
    private String categoryPic;
    private String categoryUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public Long getId() {
        return id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
