/*
 * Bundles three lists that are handed around together: one account list and two separate category
 * lists. Each list is held by reference: setters store the caller's list itself and getters hand
 * that same list back, so an edit made on either side shows up on the other.
 */
package cn.rallador.laoge.ui.model;

import java.util.List;

public class AddBookInit {
    private List<BookAccountModel> accountList;

    private List<BookCategoryModel> categoryInList;
    private List<BookCategoryModel> categoryOutList;

    public List<BookAccountModel> getAccountList() {
        return accountList;
    }

    public List<BookCategoryModel> getCategoryInList() {
        return categoryInList;
    }

    public List<BookCategoryModel> getCategoryOutList() {
        return categoryOutList;
    }

    public void setAccountList(List<BookAccountModel> accountList) {
        this.accountList = accountList;
    }

    public void setCategoryInList(List<BookCategoryModel> categoryInList) {
        this.categoryInList = categoryInList;
    }

    public void setCategoryOutList(List<BookCategoryModel> categoryOutList) {
        this.categoryOutList = categoryOutList;
    }

}
