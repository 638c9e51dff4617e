/*
 * Holds one picture of a picture set with its own title, summary, source and time, as six String
 * fields that are null until set.
 */
package com.eldero.android.product.component.article;


/**
 * One picture of a picture-set article.
 */
public class ArticlePicsEntity {
    private String picUrl;
    private String source;
    /**
     * The time is kept as text, so it must be parsed before any comparison by value.
     */
    private String time;
    private String titleId;
    private String titleSubText;
    /**
     * The title is named titleText here but title in ArticleEntity, so copying between the two has
     * to map each field by hand.
     */
    private String titleText;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }


}
