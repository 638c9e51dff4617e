/*
 * Plain holder for one feedback record: six String fields with getters and setters, each null
 * until set.
 */
package com.eldero.android.product.appproject.opinion;

/**
 * One feedback item of the list; createtime is the time in milliseconds, as text.
 */
public class OpinionEntity {
    /**
     * Every field, ids included, is a String, so any numeric use needs parsing first.
     */
    private String iid;
    private String siteid;
    private String content;
    private String contact;
    /**
     * As text, the time sorts by characters: "999" comes after "1000" in a string compare, so
     * order by the parsed long instead.
     */
    private String createtime;
    private String loginname;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
