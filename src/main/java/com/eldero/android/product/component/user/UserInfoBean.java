/*
 * Carries one user's values as 48 string fields and moves them between Android components as a
 * Parcelable. writeToParcel writes the fields one at a time in a fixed order, and CREATOR rebuilds
 * the bean by feeding the same sequence of reads straight into the all-fields constructor. The
 * field list, that constructor's parameters, the write array and the reads form one ordered
 * contract that must change together. Nothing is validated or derived; getters and setters store
 * and return values unchanged.
 */
package com.eldero.android.product.component.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Logged-in user, kept in table "sduser" by UserInfoBeanDao and filled from the login response.
 */
public class UserInfoBean implements Parcelable {

    /**
     * Declaration order here is the order used by the constructor, writeToParcel and CREATOR, so a
     * new field belongs in the same slot in all four.
     */
    private String loginname;
    private String name;
    private String headurl;
    private String mobile;
    private String email;
    private String uuid;
    private String usertype;
    private String type;
    private String isauthuser;
    /**
     * The only field with a default. A bean from the no-arg constructor has "" here and null
     * everywhere else, but the all-fields constructor and setAuthlevel overwrite it, so a rebuilt
     * bean can carry null.
     */
    private String authlevel = "";
    private String papersnumber;
    private String paperstype;
    private String cortype;
    private String corrole;
    private String cornumber;
    private String corname;
    private String corusercardid;
    private String corusername;
    private String corusermobile;
    private String cardid;
    private String loginid;
    private String userid;
    private String realname;
    private String address;
    private String phone;
    private String result;
    private String token;
    private String sundata;
    private String ticket;
    private String isauth;
    private String sessionid;
    private String newname;
    private String loginType;
    private String code;
    private String nation;
    private String post;
    private String refreshtoken;
    private String regtime;
    private String sex;
    private String themes;
    private String estdate;
    private String opscope;
    private String qq;
    private String starttime;
    private String endtime;
    private String regno;
    private String uniscid;
    private String busscope;

    /**
     * Parameter order is the contract with CREATOR: each argument receives the next string read
     * from the parcel, so the parameters must follow the order in which writeToParcel writes.
     */
    public UserInfoBean(String loginname, String name, String headurl, String mobile, String email, String uuid, String usertype, String type, String isauthuser, String authlevel, String papersnumber, String paperstype, String cortype, String corrole, String cornumber, String corname, String corusercardid, String corusername, String corusermobile, String cardid, String loginid, String userid, String realname, String address, String phone, String result, String token, String sundata, String ticket, String isauth, String sessionid, String newname, String loginType, String code, String nation, String post, String refreshtoken, String regtime, String sex, String themes, String estdate, String opscope, String qq, String starttime, String endtime, String regno, String uniscid, String busscope) {
        this.loginname = loginname;
        this.name = name;
        this.headurl = headurl;
        this.mobile = mobile;
        this.email = email;
        this.uuid = uuid;
        this.usertype = usertype;
        this.type = type;
        this.isauthuser = isauthuser;
        this.authlevel = authlevel;
        this.papersnumber = papersnumber;
        this.paperstype = paperstype;
        this.cortype = cortype;
        this.corrole = corrole;
        this.cornumber = cornumber;
        this.corname = corname;
        this.corusercardid = corusercardid;
        this.corusername = corusername;
        this.corusermobile = corusermobile;
        this.cardid = cardid;
        this.loginid = loginid;
        this.userid = userid;
        this.realname = realname;
        this.address = address;
        this.phone = phone;
        this.result = result;
        this.token = token;
        this.sundata = sundata;
        this.ticket = ticket;
        this.isauth = isauth;
        this.sessionid = sessionid;
        this.newname = newname;
        this.loginType = loginType;
        this.code = code;
        this.nation = nation;
        this.post = post;
        this.refreshtoken = refreshtoken;
        this.regtime = regtime;
        this.sex = sex;
        this.themes = themes;
        this.estdate = estdate;
        this.opscope = opscope;
        this.qq = qq;
        this.starttime = starttime;
        this.endtime = endtime;
        this.regno = regno;
        this.uniscid = uniscid;
        this.busscope = busscope;
    }

    /**
     * Leaves every field null except authlevel, which starts as ""; callers fill in values through
     * the setters.
     */
    public UserInfoBean() {
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsauthuser() {
        return isauthuser;
    }

    public void setIsauthuser(String isauthuser) {
        this.isauthuser = isauthuser;
    }

    /**
     * Returns "" for a fresh bean but null once set to null or rebuilt from a null, so callers
     * comparing it should allow both.
     */
    public String getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getPapersnumber() {
        return papersnumber;
    }

    public void setPapersnumber(String papersnumber) {
        this.papersnumber = papersnumber;
    }

    public String getPaperstype() {
        return paperstype;
    }

    public void setPaperstype(String paperstype) {
        this.paperstype = paperstype;
    }

    public String getCortype() {
        return cortype;
    }

    public void setCortype(String cortype) {
        this.cortype = cortype;
    }

    public String getCorrole() {
        return corrole;
    }

    public void setCorrole(String corrole) {
        this.corrole = corrole;
    }

    public String getCornumber() {
        return cornumber;
    }

    public void setCornumber(String cornumber) {
        this.cornumber = cornumber;
    }

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public String getCorusercardid() {
        return corusercardid;
    }

    public void setCorusercardid(String corusercardid) {
        this.corusercardid = corusercardid;
    }

    public String getCorusername() {
        return corusername;
    }

    public void setCorusername(String corusername) {
        this.corusername = corusername;
    }

    public String getCorusermobile() {
        return corusermobile;
    }

    public void setCorusermobile(String corusermobile) {
        this.corusermobile = corusermobile;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSundata() {
        return sundata;
    }

    public void setSundata(String sundata) {
        this.sundata = sundata;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getIsauth() {
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getThemes() {
        return themes;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    public String getEstdate() {
        return estdate;
    }

    public void setEstdate(String estdate) {
        this.estdate = estdate;
    }

    public String getOpscope() {
        return opscope;
    }

    public void setOpscope(String opscope) {
        this.opscope = opscope;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getBusscope() {
        return busscope;
    }

    public void setBusscope(String busscope) {
        this.busscope = busscope;
    }

    /** Every field in declaration order, the order of the all-fields constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array order must match the constructor's parameter order, because CREATOR passes its
        // reads by position. Inserting a new field only here, say right after name, would put its
        // value into headurl and shift every later field by one.
        for (String value : new String[]{loginname, name, headurl, mobile, email, uuid, usertype, type, isauthuser, authlevel, papersnumber, paperstype, cortype, corrole, cornumber, corname, corusercardid, corusername, corusermobile, cardid, loginid, userid, realname, address, phone, result, token, sundata, ticket, isauth, sessionid, newname, loginType, code, nation, post, refreshtoken, regtime, sex, themes, estdate, opscope, qq, starttime, endtime, regno, uniscid, busscope}) {
            // writeString accepts null and readString gives null back, so unset fields survive the
            // round trip.
            dest.writeString(value);
        }
    }

    @Override
    public int describeContents() {
        // Nothing with special contents such as a file descriptor is written, so no flag is
        // reported.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR for the framework to rebuild beans.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in write order and the
            // first string read becomes loginname. The call compiles only with one read per
            // constructor parameter.
            return new UserInfoBean(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // An array of nulls of the requested size, as Parcelable arrays expect.
            return new UserInfoBean[size];
        }
    };
}
