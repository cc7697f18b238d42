/*
 * Groups bookkeeping records for a period into days, and each day into item rows. The outer object
 * carries the period totals, BookDayRecordModel carries one day's totals and items, and
 * BookDayRecordItemModel carries one row. The classes only hold values: callers compute the totals
 * and fill the lists, and nothing here sums items or keeps the text and numeric totals in step.
 */
package cn.rallador.laoge.ui.model;

import java.util.Date;
import java.util.List;

public class BookRecordModel {
    /** 一段时间总收入 */
    private String totalInAmount;
    /** 一段时间总支出 */
    private String totalOutAmount;
    /** 一段时间所有记录 */
    private List<BookDayRecordModel> dayRecordList;

    public List<BookDayRecordModel> getDayRecordList() {
        return dayRecordList;
    }

    public String getTotalInAmount() {
        return totalInAmount;
    }

    public String getTotalOutAmount() {
        return totalOutAmount;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through
     * getDayRecordList.
     */
    public void setDayRecordList(List<BookDayRecordModel> dayRecordList) {
        this.dayRecordList = dayRecordList;
    }

    public void setTotalInAmount(String totalInAmount) {
        this.totalInAmount = totalInAmount;
    }

    public void setTotalOutAmount(String totalOutAmount) {
        this.totalOutAmount = totalOutAmount;
    }


    /**
     * Static nested, so it can be created without an outer BookRecordModel and holds no reference
     * to one.
     */
    public static class BookDayRecordModel {
        private Date dayTime;
        private String dayName;
        /**
         * The numeric day totals start at 0L, so a day with no items reports zero rather than
         * null; the setters can still replace them with null.
         */
        private Long dayTotalInAmount = 0L;
        private Long dayTotalOutAmount = 0L;
        /**
         * Text forms of the day totals, kept apart from the Long fields above; they start null and
         * must be set separately.
         */
        private String totalInAmount;
        private String totalOutAmount;

        /**
         * The item list starts null, not empty, so callers that iterate it must set it first or
         * check for null.
         */
        private List<BookDayRecordItemModel> recordList;

        public String getDayName() {
            return dayName;
        }

        public Date getDayTime() {
            return dayTime;
        }

        public Long getDayTotalInAmount() {
            return dayTotalInAmount;
        }

        public Long getDayTotalOutAmount() {
            return dayTotalOutAmount;
        }

        public List<BookDayRecordItemModel> getRecordList() {
            return recordList;
        }

        public String getTotalInAmount() {
            return totalInAmount;
        }

        public String getTotalOutAmount() {
            return totalOutAmount;
        }

        public void setDayName(String dayName) {
            this.dayName = dayName;
        }

        public void setDayTime(Date dayTime) {
            this.dayTime = dayTime;
        }

        public void setDayTotalInAmount(Long dayTotalInAmount) {
            this.dayTotalInAmount = dayTotalInAmount;
        }

        public void setDayTotalOutAmount(Long dayTotalOutAmount) {
            this.dayTotalOutAmount = dayTotalOutAmount;
        }

        public void setRecordList(List<BookDayRecordItemModel> recordList) {
            this.recordList = recordList;
        }

        public void setTotalInAmount(String totalInAmount) {
            this.totalInAmount = totalInAmount;
        }

        public void setTotalOutAmount(String totalOutAmount) {
            this.totalOutAmount = totalOutAmount;
        }
    }

    /**
     * 日期下记录明细
     */
    public static class BookDayRecordItemModel {
        private Long id;
        /** 类别图标 */
        private String categoryIcon;
        /** 类别名称 */
        private String categoryName;
        /** 收入/支出 类型 */
        private Integer categoryType;

        /**
         * Kept as a String, like the period and day text totals, so it carries whatever formatting
         * the caller applied.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getCategoryIcon() {
            return categoryIcon;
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

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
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

    }
}
