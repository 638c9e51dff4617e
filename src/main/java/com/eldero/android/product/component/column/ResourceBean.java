/*
 * Holds one column resource entry: its identifiers, display type codes, flags and two optional
 * child lists of light apps and info items, all kept in plain mutable fields behind getters and
 * setters. An instance can be built empty with the field defaults, filled in one step through the
 * full constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor are a pair that must handle the fields in the same sequence, because Parcel data
 * carries no field names. The child lists are not parameters of the full constructor and arrive
 * through their setters or through parceling.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Being Parcelable lets a whole entry, child lists included, be passed inside an Intent or Bundle,
 * so the Parcel constructor below must stay in step with writeToParcel.
 */
public class ResourceBean implements Parcelable {

    /**
     * 资源id
     */
    private String resourceId = "";
    /**
     * 资源名称
     */
    private String resourceName = "";
    /**
     * info 1:通用frgment 2:互动frgment 3:轻应用frgment 4:图文混编
     */
    private String resourceType = "";
    /**
     * info  1：普通资讯列表,2:name+img，3:只有name，4.横向多行,5.漫画
     */
    private String commonType = "";
    /**
     * info 互动 1到场留言、2预约互动、3常规接口互动、4公众问政、5公众征集
     */
    private String hudongType = "";
    /**
     * info 互动二级页面列表样式
     * 1到场留言、2预约互动、3常规接口互动、4公众问政、5公众征集(互动17的列表类型，多个用逗号隔开，同hudongType对应)
     */
    private String inventtype = "";
    /**
     * info 互动 只有hudongtype=3的时候会有
     */
    private String hudongUrl = "";
    /**
     * lightapptype 0 普通应用 1 动态应用
     */
    private String lightapptype = "";
    /**
     * lightapptype为 1的时候用到
     */
    private String lightappurl = "";
    /**
     * 图文混编 1横向列表 2纵向列表 3固定图 4轮播图
     */
    private String showtype = "";
    /**
     * 分类的图标链接
     */
    private String cateimgUrl = "";
    /**
     * info 是否需要登录0不需要 1需要
     */
    private String islogin = "";
    /**
     * 顺序
     */
    private int orderid;
    /**
     * info type=1时，1列表，2大图，3文字列表混排，4圆角卡片，5卡片列表混排(有图)，6轮播多行显示(无图只有文字)，7文字列表混排(有分割线，左标题，右日期)，8卡片列表混排(无图)，9分栏
     * <p>
     * type=2时，1个人，2回复，3还款，4保单、5理赔，6咨询
     * <p>
     * type=3时，0普通布局
     */
    private String bannerid = "";
    private String parid = "";
    /**
     * 只有info6有，轮播图分类id
     */
    private String channelid = "";
    /**
     * 只有info6有，模块分类id，多个用逗号隔开
     */
    private String cateid = "";
    /**
     * web布局  1：原生布局
     */
    private String applayout;
    private String spec;
    /**
     * 数字id
     */
    private Long id;

    /**
     * Both flags start at 0 when not set, and both constructors treat them as plain ints that can
     * never be null.
     */
    private int iscomment;
    private int issearch;
    private String isShow = "1";  // 0-编辑，1-展示(默认)
    private String isshowtopview = "0";  // 0 do not show, 1 show the view

    /**
     * Kept as text exactly as received; nothing in this class parses or checks its format.
     */
    private String time;

    /**
     * Both child lists stay null after either public constructor until setApps, setInfos or the
     * Parcel constructor fills them.
     */
    private List<LightAppBean> apps;
    private List<InfoBean> infos;


    /**
     * Leaves every field at its declared default: empty strings for most text fields, "1" for
     * isShow, "0" for isshowtopview, 0 for the ints, and null for id, time, applayout, spec and
     * both lists.
     */
    public ResourceBean() {
    }

    /**
     * Copies each argument into its field without checks, so passing null replaces an empty-string
     * default with null. apps and infos are not parameters and stay null.
     */
    public ResourceBean(Long id, String resourceId, String resourceName,
                        String resourceType, String commonType, String hudongType,
                        String inventtype, String hudongUrl, String lightapptype,
                        String lightappurl, String showtype, String cateimgUrl,
                        String islogin, int orderid, String bannerid, String parid,
                        String channelid, String cateid, String weibotype, int iscomment,
                        int issearch, String isShow, String isshowtopview, String time,String applayout,String spec) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time = time;
        this.applayout=applayout;
        this.spec=spec;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }


    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getCommonType() {
        return this.commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getHudongType() {
        return this.hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongUrl() {
        return this.hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getLightapptype() {
        return this.lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return this.lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getShowtype() {
        return this.showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getCateimgUrl() {
        return this.cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getIslogin() {
        return this.islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public int getOrderid() {
        return this.orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getBannerid() {
        return this.bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getParid() {
        return this.parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getChannelid() {
        return this.channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCateid() {
        return this.cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }


    public int getIscomment() {
        return this.iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIssearch() {
        return this.issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getIsShow() {
        return this.isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getIsshowtopview() {
        return isshowtopview;

    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared here rather than with the other fields, but it is an ordinary instance field: the
     * full constructor sets it, and it is parceled right after cateid.
     */
    private String weibotype="";

    public String getApplayout() {
        return applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getApps and are what writeToParcel writes.
     */
    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Because a Parcel has no
     * field names, inserting, removing or reordering a field on only one side shifts every later
     * value into the wrong field. For example, if writeToParcel wrote one more string after spec
     * and this constructor did not read it, readList would start on that string instead of on the
     * list.
     */
    protected ResourceBean(Parcel in) {
        // readValue pairs with writeValue, so a null id comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        spec = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first; if apps
        // was null when written, it comes back as this empty list, not null.
        apps = new ArrayList<LightAppBean>();
        in.readList(apps, LightAppBean.class.getClassLoader());
        // createTypedArrayList mirrors writeTypedList and builds each item through
        // InfoBean.CREATOR; unlike apps, a null infos list is restored as null.
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }


    /**
     * The platform uses this to rebuild instances, including when they sit inside other
     * Parcelables or Intent extras; it delegates to the protected Parcel constructor.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when
            // reading Parcelable arrays.
            return new ResourceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes every field, the two child lists included, in a fixed sequence that the Parcel
     * constructor reads back, so any change here needs the matching change there. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null id can be written and read back.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        dest.writeString(spec);
        // writeList writes each element with writeValue, which stores its type along with it, so
        // no creator is named for LightAppBean; writeTypedList below instead writes InfoBean items
        // through their own writeToParcel and needs InfoBean.CREATOR when reading.
        dest.writeList(apps);
        dest.writeTypedList(infos);
    }
}
