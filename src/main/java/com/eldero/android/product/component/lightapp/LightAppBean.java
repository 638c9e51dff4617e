/*
 * Plain data holder for one light app. Every field is a String except the Long id, and each field
 * has a matching getter and setter with no checks or conversion. The adapter in this package reads
 * appname for the cell title and iconpath for the icon image. Flag-like fields such as isopen and
 * isshowtopview are kept as raw strings, so callers compare their text themselves.
 */
package com.eldero.android.product.component.lightapp;

/**
 * 轻应用
 */

public class LightAppBean {

    /**
     * Numeric id, nullable because it is a boxed Long. It is kept apart from the string appid.
     */
    private Long id;
    /**
     * 应用id
     */
    private String appid;
    /**
     * 应用资源id
     */
    private String resourceid;
    /**
     * 应用名称
     */
    private String appname;
    /**
     * 应用地址
     */
    private String url;
    /**
     * 图标地址
     */
    private String iconpath;
    /**
     * 背景图地址
     */
    private String bgpicpath;
    /**
     * 是否开启
     */
    private String isopen;
    /**
     * 是否显示顶部栏
     */
    private String isshowtopview;
    /**
     * 交流类型
     */
    private String hudongtype;
    /**
     * 轻应用类型
     */
    private String lightapptype;
    /**
     * 收藏时间
     */
    private String collectionTime;
    /**
     * 标记
     */
    private String mark;
    /**
     * 服务接收人员类型
     */
    private String fwusertype;

    /**
     * Takes all fourteen fields in declaration order and assigns each without checks. Every
     * parameter after id is a String, so swapped arguments compile without error.
     */
    public LightAppBean(Long id, String appid, String resourceid, String appname,
                        String url, String iconpath, String bgpicpath, String isopen,
                        String isshowtopview, String hudongtype, String lightapptype,
                        String collectionTime, String mark, String fwusertype) {
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.bgpicpath = bgpicpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.fwusertype = fwusertype;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public LightAppBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getBgpicpath() {
        return bgpicpath;
    }

    public void setBgpicpath(String bgpicpath) {
        this.bgpicpath = bgpicpath;
    }

    /**
     * Returns the stored text unchanged; no boolean parsing happens here.
     */
    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    /**
     * Like isopen, this flag is returned as raw text for the caller to interpret.
     */
    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    /**
     * Stored exactly as given; no date parsing or formatting is done in this class.
     */
    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getFwusertype() {
        return fwusertype;
    }

    public void setFwusertype(String fwusertype) {
        this.fwusertype = fwusertype;
    }

}
