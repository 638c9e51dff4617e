/*
 * Holds one subscribable resource as eighteen strings, a subscribed flag and an int topid, filled
 * through setters or a positional constructor. SubscribeListAdapter reads resourcename,
 * cateimgurl, resourceid and the subscribed flag, and SubscribeMyListAdapter reads topid,
 * resourcename and cateimgurl.
 */
package com.eldero.android.product.component.subscribe.bean;

public class SubscribeInfoBean {

    private String resourceid;
    private String resourcename;
    private String cateimgurl;
    private String resourcetype;
    private String commontype;
    private String hudongtype;
    private String hudongurl;
    private String classid;
    private String parid;
    private String inventtype;
    private String lightappurl;
    /**
     * issearch, islogin and iscomment are stored as strings, not booleans, and nothing here
     * converts them.
     */
    private String issearch;
    private String islogin;
    private String bannerid;
    private String iscomment;
    private String weibotype;
    private String orderid;
    private String ordertype;
    /**
     * Starts false, so a bean built with the empty constructor is drawn with the add background in
     * SubscribeListAdapter until setSubscribed or setIsSubscribed changes it.
     */
    private boolean isSubscribed=false;
    /**
     * Zero by default; SubscribeMyListAdapter shows its top label only for non-zero values.
     */
    private int topid;

    /**
     * Leaves every string null, isSubscribed false and topid zero.
     */
    public SubscribeInfoBean() {
    }

    /**
     * Arguments are positional and eighteen of them are Strings, so two swapped string arguments
     * compile without error; the order follows the field declarations above.
     */
    public SubscribeInfoBean(String resourceid, String resourcename, String cateimgurl, String resourcetype, String commontype, String hudongtype,
                             String hudongurl, String classid, String parid, String inventtype, String lightappurl, String issearch,
                             String islogin, String bannerid, String iscomment, String weibotype, String orderid, String ordertype, boolean isSubscribed, int topid) {
        this.resourceid = resourceid;
        this.resourcename = resourcename;
        this.cateimgurl = cateimgurl;
        this.resourcetype = resourcetype;
        this.commontype = commontype;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.classid = classid;
        this.parid = parid;
        this.inventtype = inventtype;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.islogin = islogin;
        this.bannerid = bannerid;
        this.iscomment = iscomment;
        this.weibotype = weibotype;
        this.orderid = orderid;
        this.ordertype = ordertype;
        this.isSubscribed = isSubscribed;
        this.topid = topid;
    }


    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    /**
     * resourcename is the row title in both list adapters.
     */
    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    /**
     * cateimgurl is the URL both list adapters hand to LoaderUtils for the row icon.
     */
    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getIscomment() {
        return iscomment;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * resourceid is what SubscribeListAdapter passes to OnAddBtnClick when the toggle is tapped.
     */
    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    /**
     * The adapters read the flag through this getter; getIsSubscribed below returns the same
     * field.
     */
    public boolean isSubscribed() {
        return isSubscribed;
    }

    /**
     * changeItem and reserItem in SubscribeListAdapter write through this setter, and
     * setIsSubscribed below writes the same field, so either pair sees changes made through the
     * other.
     */
    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
