/*
 * Holds one article's fields as a plain mutable bean, with a getter and setter per field and a
 * toString for logging. No method checks or converts values. Boxed numbers and strings start null
 * and stay null until set, and both date fields are kept as text exactly as supplied.
 */
package cn.rallador.laoge.ui.model;

public class ArticleModel {
    /**
     * Every numeric field is boxed, so an unset value reads back as null, and unboxing it into an
     * int or long throws NullPointerException.
     */
    private Integer appCode;

    private String articleAuthor;

    private String articleCode;

    /**
     * The body is kept exactly as given, and toString prints it in full, so log lines can grow as
     * long as the content.
     */
    private String articleContent;

    private String articlePic;

    private Integer articlePv;

    private Integer articleSort;

    /**
     * Status, type and sort are raw integers with no constants or range checks here, so any value
     * is accepted.
     */
    private Integer articleStatus;

    private String articleSummary;

    private String articleTitle;

    private Integer articleType;

    private Long categoryId;

    /**
     * Kept as a String rather than a Date; nothing here parses it or checks its format.
     */
    private String createDate;

    private Long id;

    private String note;

    private String sourceName;

    private String sourceUrl;

    private String updateDate;

    public Integer getAppCode() {
        return appCode;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticlePic() {
        return articlePic;
    }

    public Integer getArticlePv() {
        return articlePv;
    }

    public Integer getArticleSort() {
        return articleSort;
    }

    public Integer getArticleStatus() {
        return articleStatus;
    }

    public String getArticleSummary() {
        return articleSummary;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public Integer getArticleType() {
        return articleType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAppCode(Integer appCode) {
        this.appCode = appCode;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticlePic(String articlePic) {
        this.articlePic = articlePic;
    }

    public void setArticlePv(Integer articlePv) {
        this.articlePv = articlePv;
    }

    public void setArticleSort(Integer articleSort) {
        this.articleSort = articleSort;
    }

    public void setArticleStatus(Integer articleStatus) {
        this.articleStatus = articleStatus;
    }

    public void setArticleSummary(String articleSummary) {
        this.articleSummary = articleSummary;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The class never assigns id itself, so a new instance has a null id until setId is called.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Lists the fields in its own order, starting with id, not in declaration order. String fields
     * are wrapped in single quotes and numbers are not, so an unset title prints as 'null' while
     * an unset id prints as null without quotes. A title that is literally the text null prints
     * the same as an unset one.
     */
    @Override
    public String toString() {
        return "ArticleModel{" +
                "id=" + id +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", categoryId=" + categoryId +
                ", articleCode='" + articleCode + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", articleSummary='" + articleSummary + '\'' +
                ", articleContent='" + articleContent + '\'' +
                ", articlePic='" + articlePic + '\'' +
                ", articleAuthor='" + articleAuthor + '\'' +
                ", articleStatus=" + articleStatus +
                ", articleType=" + articleType +
                ", articleSort=" + articleSort +
                ", articlePv=" + articlePv +
                ", sourceName='" + sourceName + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", appCode=" + appCode +
                ", note='" + note + '\'' +
                '}';
    }
}
