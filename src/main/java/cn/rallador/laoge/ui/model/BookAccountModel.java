/*
 * A bookkeeping account's id and name; the id is a boxed Long and stays null until it is set.
 */
package cn.rallador.laoge.ui.model;

/**
 * 记账账户
 */
public class BookAccountModel {
    private Long id;
    private String accountName;

    public Long getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
