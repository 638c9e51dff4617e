/*
 * Plain mutable row holder with no logic of its own: callers copy a title, item name, status,
 * display time and target url out of a MessageBean section, and the list shows those strings as
 * given. time is already text here, so any conversion from BdcBean's epoch milliseconds has to
 * happen before setTime.
 */
package com.eldero.android.product.qcb.bean;

/**
 * One row of the message panel's matter list (我的办件, 民声连线, 不动产全链条业务), built from MessageBean.
 */
public class MessageTempBean {
    private String title;
    private String itemName;
    private String status;
    private String time;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
