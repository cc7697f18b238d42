/*
 * Holds a single notice title string, read and written through one getter and setter.
 */
package cn.rallador.laoge.ui.model;

/**
 * One line of the notice marquee.
 */
public class NoticeModel {
    private String noticeTitle;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}
