/*
 * Holds one comment for the list, every field kept as a String; CommentListAdapter reads them to
 * fill a row.
 */
package com.eldero.android.product.component.comment;

public class CommentBean {
    private String commentid;// 评论编号
    /**
     * Compared with the text "true"; updataView sets it to "true" after a like.
     */
    private String isgood;//评论是否点赞
    private String address; // 评论地理位置
    private String  nameimage;//用户头像
    /**
     * Values "2", "3" and "4" map to the iOS, Android and iPad labels; any other value shows an
     * empty label.
     */
    private String  clienttype;//评论来自哪个客户端
    private String  name ;//用户名
    private String context ; //评论内容
    /**
     * Parsed with Long.parseLong before formatting, so when not empty it must be a whole number.
     */
    private String  infotime;//评论时间
    /**
     * Parsed as an int and incremented by updataView; null or empty counts as 0.
     */
    private String  goodnum; //评论点赞数

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNameimage() {
        return nameimage;
    }

    public void setNameimage(String nameimage) {
        this.nameimage = nameimage;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }
}
