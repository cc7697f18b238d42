/*
 * Holds one item read from JSON with fastjson, where the @JSONField names map JSON keys onto these
 * fields. Its getters and setters only copy values.
 */
package cn.rallador.laoge.ui.model;

import com.alibaba.fastjson.annotation.JSONField;

public class StrategyModel {
    @JSONField(name = "title")
    private String title;
    /**
     * The JSON key detail fills content, and source_name fills source below. Renaming these Java
     * fields leaves the JSON key names unchanged, but changing the annotation changes them.
     */
    @JSONField(name = "detail")
    private String content;
    @JSONField(name = "source_pic")
    private String sourcePicUrl;
    /**
     * id maps to a key of the same name; the annotation only restates it.
     */
    @JSONField(name = "id")
    private Long id;
    @JSONField(name = "source_name")
    private String source;
    /**
     * Has no annotation, unlike every other field here, so fastjson uses the property name uri as
     * its JSON key.
     */
    private String uri;
    @JSONField(name = "pic")
    private String picUrl;
    /**
     * The pvcount key is read into a boxed Long, so a missing key leaves it null.
     */
    @JSONField(name = "pvcount")
    private Long pvCount;
    @JSONField(name = "author_pic")
    private String authorPicUrl;
    @JSONField(name = "author_name")
    private String author;

    public String getAuthor() {
        return author;
    }

    public String getAuthorPicUrl() {
        return authorPicUrl;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Long getPvCount() {
        return pvCount;
    }

    public String getSource() {
        return source;
    }

    public String getSourcePicUrl() {
        return sourcePicUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorPicUrl(String authorPicUrl) {
        this.authorPicUrl = authorPicUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPvCount(Long pvCount) {
        this.pvCount = pvCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourcePicUrl(String sourcePicUrl) {
        this.sourcePicUrl = sourcePicUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
