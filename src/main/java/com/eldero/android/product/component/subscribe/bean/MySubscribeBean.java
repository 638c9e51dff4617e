/*
 * Holds one subscription record as a resource id, an oprtime string and an int topid, with plain
 * getters and setters and no checks; the no-argument constructor leaves both strings null and
 * topid zero.
 */
package com.eldero.android.product.component.subscribe.bean;

public class MySubscribeBean {

    private String resourceid;
    private String oprtime;
    private int topid;

    public MySubscribeBean(String resourceid, String oprtime, int topid) {
        this.resourceid = resourceid;
        this.oprtime = oprtime;
        this.topid = topid;
    }

    public MySubscribeBean() {
    }

    public String getOprtime() {
        return oprtime;
    }

    public void setOprtime(String oprtime) {
        this.oprtime = oprtime;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }
}
