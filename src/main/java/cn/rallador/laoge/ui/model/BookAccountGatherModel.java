/*
 * Carries one month's bookkeeping summary: income and expense totals for the whole month, plus one
 * BookAccountItemModel per account holding that account's own totals. Amounts are kept as String,
 * so they are shown exactly as received, and any arithmetic on them needs parsing first. The
 * nested class repeats the outer total fields per account and adds the account's id and name.
 */
package cn.rallador.laoge.ui.model;

import java.util.List;

/**
 * 一个月内各账户的收支汇总
 */
public class BookAccountGatherModel {
    /** 当月总收入 */
    private String totalInAmount;
    /** 当月总支出 */
    private String totalOutAmount;
    /**
     * One entry per account; this is null until the setter runs, so readers must not assume an
     * empty list.
     */
    private List<BookAccountItemModel> accountItemList;

    public String getTotalInAmount() {
        return totalInAmount;
    }

    public String getTotalOutAmount() {
        return totalOutAmount;
    }

    public List<BookAccountItemModel> getAccountItemList() {
        return accountItemList;
    }

    public void setTotalInAmount(String totalInAmount) {
        this.totalInAmount = totalInAmount;
    }

    public void setTotalOutAmount(String totalOutAmount) {
        this.totalOutAmount = totalOutAmount;
    }

    public void setAccountItemList(List<BookAccountItemModel> accountItemList) {
        this.accountItemList = accountItemList;
    }

    /**
     * 单个账户的收支
     */
    public static class BookAccountItemModel {
        /**
         * Boxed Long, so an id that was never set reads as null rather than 0.
         */
        private Long id;
        private String accountName;
        private String totalInAmount;
        private String totalOutAmount;

        public Long getId() {
            return id;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getTotalInAmount() {
            return totalInAmount;
        }

        public String getTotalOutAmount() {
            return totalOutAmount;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setTotalInAmount(String totalInAmount) {
            this.totalInAmount = totalInAmount;
        }

        public void setTotalOutAmount(String totalOutAmount) {
            this.totalOutAmount = totalOutAmount;
        }
    }
}
