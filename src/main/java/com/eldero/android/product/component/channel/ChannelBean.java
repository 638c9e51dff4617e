/*
 * Holds one channel's settings as nullable strings and carries them between Android components as
 * a Parcelable. Each field has a plain getter and setter, and objects are built either empty, from
 * all 22 values, or from a Parcel. Parceling is positional: writeToParcel writes the fields in one
 * fixed order, and the Parcel constructor, reached through CREATOR, must read them back in exactly
 * that order.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelBean implements Parcelable {
    /**
     * Every field is a String, including flags and order numbers, so callers compare text rather
     * than numbers or booleans, and any field may be null.
     */
    private String id; // 栏目id
    private String havenew; // 是否有新闻
    private String channeltype; // 栏目类型
    private String firstpic; // 栏目首图
    private String name; // 栏目名称
    private String orderid; // 顺序号
    private String coltype;
    private String type; // 栏目类型
    private String islogin; // 是否需要登录
    private String hudongtype; // 互动类型
    private String hudongurl; // 互动页面链接地址
    private String inventtype;
    private String hudongname;
    private String remark; // 栏目描述
    private String cateimgurl;
    private String lightappurl;
    private String issearch; // 是否允许搜索
    private String bannerid;
    private String weibotype;
    private String commontype;
    /**
     * The presenter compares only this field of the first list entry to decide whether the stored
     * channel list is replaced, so a change in this value triggers a full cache refresh.
     */
    private String weexOffline; // 栏目对应的离线包版本
    private String weexurl; // 栏目weex链接

    /**
     * Accessors store and return the field reference as is, with no trimming, defaulting or null
     * checks, so a null set here is written to and read from a Parcel unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHavenew() {
        return havenew;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getWeexOffline() {
        return weexOffline;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written to the Parcel,
     * only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 22 fields as strings in declaration order and ignores flags; Parcel.writeString
     * accepts null, so unset fields round-trip as null. The order here is the wire format that the
     * Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.havenew);
        dest.writeString(this.channeltype);
        dest.writeString(this.firstpic);
        dest.writeString(this.name);
        dest.writeString(this.orderid);
        dest.writeString(this.coltype);
        dest.writeString(this.type);
        dest.writeString(this.islogin);
        dest.writeString(this.hudongtype);
        dest.writeString(this.hudongurl);
        dest.writeString(this.inventtype);
        dest.writeString(this.hudongname);
        dest.writeString(this.remark);
        dest.writeString(this.cateimgurl);
        dest.writeString(this.lightappurl);
        dest.writeString(this.issearch);
        dest.writeString(this.bannerid);
        dest.writeString(this.weibotype);
        dest.writeString(this.commontype);
        dest.writeString(this.weexOffline);
        dest.writeString(this.weexurl);
    }

    /**
     * Reads the strings by position in the same order writeToParcel wrote them. Swapping two lines
     * in either method would not fail; it would silently move a value into the wrong field, for
     * example a name ending up in firstpic. Adding a field means adding it at the same position in
     * both methods.
     */
    protected ChannelBean(Parcel in) {
        this.id = in.readString();
        this.havenew = in.readString();
        this.channeltype = in.readString();
        this.firstpic = in.readString();
        this.name = in.readString();
        this.orderid = in.readString();
        this.coltype = in.readString();
        this.type = in.readString();
        this.islogin = in.readString();
        this.hudongtype = in.readString();
        this.hudongurl = in.readString();
        this.inventtype = in.readString();
        this.hudongname = in.readString();
        this.remark = in.readString();
        this.cateimgurl = in.readString();
        this.lightappurl = in.readString();
        this.issearch = in.readString();
        this.bannerid = in.readString();
        this.weibotype = in.readString();
        this.commontype = in.readString();
        this.weexOffline = in.readString();
        this.weexurl = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild ChannelBean objects and arrays
     * from a Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    /**
     * Parameters follow the same order as the field declarations and the Parcel layout, and each
     * value is assigned without checks, so null or empty strings are kept.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String name, String orderid, String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String issearch, String bannerid, String weibotype, String commontype, String weexOffline, String weexurl) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
        this.weexOffline = weexOffline;
        this.weexurl = weexurl;
    }

    /**
     * Leaves every field null until setters are called, so a bean built this way parcels as 22
     * null strings.
     */
    public ChannelBean() {
    }
}
