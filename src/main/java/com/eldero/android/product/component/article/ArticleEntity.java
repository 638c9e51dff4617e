/*
 * Plain holder for an article's detail: fifteen String fields and a list of ArticlePicsEntity,
 * each with a getter and setter and each null until set.
 */
package com.eldero.android.product.component.article;

import java.util.ArrayList;

/**
 * Article detail as ArticleParser reads it from infocontent (or pic for picture sets).
 */
public class ArticleEntity {
    /**
     * ArticlePicsEntity has a titleId field of its own, and nothing in this class links the two.
     */
    private String titleId;
    private String title; // 标题
    private String subtitle;
    /**
     * The milliseconds are stored as text, so they must be parsed first, for example
     * Long.parseLong("1000") gives 1000, before building a Date.
     */
    private String time; // 发布时间，毫秒
    private String source; // 来源
    private String content; // 正文 HTML
    private String titleSubText; // 摘要
    private String url;
    private String downUrl;
    /**
     * Both counts are text, and a blank or non-numeric value makes Integer.parseInt throw
     * NumberFormatException, so parse them with a fallback.
     */
    private String commentnum;
    private String readnum;
    /**
     * poitype, poiLocation and address are separate strings, and no format is checked for any of
     * them.
     */
    private String poitype;
    private String poiLocation;
    private String address;
    private String message; // 无正文时服务端的提示
    /**
     * Stays null until setPicsList is called, and nothing here creates an empty list, so callers
     * that iterate it must check for null.
     */
    private ArrayList<ArticlePicsEntity> picsList; // 图集

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this entity.
     */
    public ArrayList<ArticlePicsEntity> getPicsList() {
        return picsList;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show up here.
     */
    public void setPicsList(ArrayList<ArticlePicsEntity> picsList) {
        this.picsList = picsList;
    }


}
