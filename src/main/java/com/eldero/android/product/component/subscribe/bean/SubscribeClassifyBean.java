/*
 * Describes one subscription class with four strings: classid, classname, orderid and
 * classbgcolor. SubscribeClassifyAdapter shows classname as each row's text.
 */
package com.eldero.android.product.component.subscribe.bean;

public class SubscribeClassifyBean {

    private String classid;
    private String classname;
    /**
     * orderid and classbgcolor stay raw strings; nothing here parses them as numbers or colours.
     */
    private String orderid;
    private String classbgcolor;

    public SubscribeClassifyBean(String classid, String classname, String orderid, String classbgcolor) {
        this.classid = classid;
        this.classname = classname;
        this.orderid = orderid;
        this.classbgcolor = classbgcolor;
    }

    /**
     * The empty constructor leaves every field null.
     */
    public SubscribeClassifyBean() {
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getClassbgcolor() {
        return classbgcolor;
    }

    public void setClassbgcolor(String classbgcolor) {
        this.classbgcolor = classbgcolor;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }
}
