/*
 * Carries one info item as mostly string fields plus a few int counters and ordering values, with
 * a getter and setter for each stored field. InfoListParser fills a new instance field by field
 * from JSON, and InfoListModel reads cached rows back, filtering on mark and sorting on topId and
 * orderId. Passing an item between screens goes through writeToParcel and the Parcel constructor,
 * which must keep the same order. isVideoShow and read are left out of both, so a copy read from a
 * parcel has them false.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Info (news) item: list rows, favourites and the article screen; cached in table "info" by InfoBeanDao.
 */
public class InfoBean implements Parcelable {

    /**
     * Boxed so it can be null; writeValue in writeToParcel keeps a null id across a parcel.
     */
    private Long id;
    /**
     * InfoListParser fills this from the JSON key "titleid", with an empty string when the key is
     * absent.
     */
    private String infoId;
    /**
     * InfoListParser sets this from the enclosing resource block, not from the item, and
     * InfoListModel queries on it.
     */
    private String resourceId;
    private String resName;
    private String infotitle;
    private String titleSubtext;
    private String subTilte;
    /**
     * Items from InfoListParser store this with every "_source" already replaced by "_middle".
     */
    private String imageurl;
    private String source;
    private String time;
    private String url;
    /**
     * contentUrl, downUrl and resName are not filled by InfoListParser, so parsed items keep them
     * null.
     */
    private String contentUrl;
    private String downUrl;
    /**
     * Higher values come first in InfoListModel's queries. The parser uses 0 when the key is
     * absent.
     */
    private int topId;
    /**
     * Breaks ties in topId, ascending: rows (topId 1, orderId 5), (0, 2) and (0, 1) come back as
     * (1, 5), (0, 1), (0, 2).
     */
    private int orderId;
    private String poitype;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    /**
     * ztid and zname are copied as strings from the JSON keys "ztid" and "zname".
     */
    private String ztid;
    private String zname;
    private int commentcount;
    /**
     * InfoListParser uses 1 for this when the key is absent, unlike commentcount, which gets 0.
     */
    private int iscomment;
    /**
     * sendtime and collectionTime are never filled by InfoListParser.
     */
    private String sendtime;
    private String collectionTime;
    /**
     * InfoListParser always sets "c", and both InfoListModel queries return only rows whose mark
     * is "c".
     */
    private String mark;
    private String tagid;
    /**
     * Filled from "audiourl", with audiotime from "audiotime"; both are empty strings when the key
     * is absent.
     */
    private String audiourl;
    private String audiotime;
    private String tagcolor;
    /**
     * tagname and tagcolor come from JSON keys of the same names and are stored as given.
     */
    private String tagname;
    /** The list row's video is shown playing; not stored. */
    public boolean isVideoShow;
    /**
     * Has a getter but no setter in this class, and no constructor sets it, so it stays false
     * here.
     */
    private boolean read;

    /**
     * Takes the stored fields in the order they are declared and written to the parcel.
     * isVideoShow and read start as false.
     */
    public InfoBean(Long id, String infoId, String resourceId, String resName, String infotitle, String titleSubtext, String subTilte, String imageurl, String source, String time, String url, String contentUrl, String downUrl, int topId, int orderId, String poitype, String poiLocation, String address, String infoType, String listType, String ztid, String zname, int commentcount, int iscomment, String sendtime, String collectionTime, String mark, String tagid, String audiourl, String audiotime, String tagcolor, String tagname) {
        this.id = id;
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.infotitle = infotitle;
        this.titleSubtext = titleSubtext;
        this.subTilte = subTilte;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.topId = topId;
        this.orderId = orderId;
        this.poitype = poitype;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.tagid = tagid;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
    }

    /**
     * Leaves every field null, 0 or false. InfoListParser starts from this and sets fields one at
     * a time.
     */
    public InfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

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

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    /**
     * Whether the list shows this item's title as read; not stored.
     */
    public boolean isRead() {
        return read;
    }

    @Override
    public int describeContents() {
        // No parcelled field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match the read at the same position in the Parcel constructor, type
        // included, or every later field is read from the wrong bytes.
        dest.writeValue(this.id);
        dest.writeString(this.infoId);
        dest.writeString(this.resourceId);
        dest.writeString(this.resName);
        dest.writeString(this.infotitle);
        dest.writeString(this.titleSubtext);
        dest.writeString(this.subTilte);
        dest.writeString(this.imageurl);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeString(this.contentUrl);
        dest.writeString(this.downUrl);
        // topId, orderId, commentcount and iscomment are the only writeInt calls, and their
        // readInt partners sit at the same positions in the Parcel constructor.
        dest.writeInt(this.topId);
        dest.writeInt(this.orderId);
        dest.writeString(this.poitype);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
        dest.writeString(this.infoType);
        dest.writeString(this.listType);
        dest.writeString(this.ztid);
        dest.writeString(this.zname);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.iscomment);
        dest.writeString(this.sendtime);
        dest.writeString(this.collectionTime);
        dest.writeString(this.mark);
        dest.writeString(this.tagid);
        dest.writeString(this.audiourl);
        dest.writeString(this.audiotime);
        dest.writeString(this.tagcolor);
        dest.writeString(this.tagname);
    }

    /**
     * Fills the same fields as the full constructor, in writeToParcel's order. A field added to
     * one of them must be added to the other at the same position.
     */
    protected InfoBean(Parcel in) {
        // readValue gives back the Long written by writeValue, or null if id was null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.infoId = in.readString();
        this.resourceId = in.readString();
        this.resName = in.readString();
        this.infotitle = in.readString();
        this.titleSubtext = in.readString();
        this.subTilte = in.readString();
        this.imageurl = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.contentUrl = in.readString();
        this.downUrl = in.readString();
        this.topId = in.readInt();
        this.orderId = in.readInt();
        this.poitype = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
        this.infoType = in.readString();
        this.listType = in.readString();
        this.ztid = in.readString();
        this.zname = in.readString();
        this.commentcount = in.readInt();
        this.iscomment = in.readInt();
        this.sendtime = in.readString();
        this.collectionTime = in.readString();
        this.mark = in.readString();
        this.tagid = in.readString();
        this.audiourl = in.readString();
        this.audiotime = in.readString();
        this.tagcolor = in.readString();
        this.tagname = in.readString();
    }

    /**
     * Parcelable requires this static field. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

}
