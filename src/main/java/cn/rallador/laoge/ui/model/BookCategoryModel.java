/*
 * Describes one category by id, name, icon, index, type and status, plus a selected flag kept
 * alongside them. The fields are independent and unchecked.
 */
package cn.rallador.laoge.ui.model;

public class BookCategoryModel {
    private Long id;
    private String categoryName;
    private String categoryIcon;
    private Integer categoryIndex;
    private Integer categoryType;
    private Integer status;

    /**
     * Primitive, unlike the boxed fields above, so a new instance starts unselected (false) rather
     * than null, and isSelected never returns null.
     */
    private boolean selected;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public Integer getCategoryIndex() {
        return categoryIndex;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryIndex(Integer categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Overwrites only this instance's flag. Each instance holds just its own selection, so
     * clearing other categories' flags is left to the caller.
     */
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
