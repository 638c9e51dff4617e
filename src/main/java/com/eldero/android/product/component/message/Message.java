/*
 * Holds one message as plain fields, each with a getter and setter, and no logic of its own. It
 * has a boxed Long id, string fields for message id, type, title, content, two times, source, url
 * and mark, and an int push type.
 */
package com.eldero.android.product.component.message;

/**
 * User (mark "u") or system (mark "m") message, cached in table "message" by MessageDao.
 */
public class Message {

    /**
     * Boxed, so it may be null, unlike pushType, which is 0 until set.
     */
    private Long id;
    private String msgId;
    private String msgType;
    private String msgTitle;
    private String msgContent;
    /**
     * sendTime and time are separate String fields; nothing in this class relates or parses them.
     */
    private String sendTime;
    private String time;
    private String source;
    private String url;
    /**
     * Kept as an int, unlike msgType, which is a String.
     */
    private int pushType;
    private String mark;

    /**
     * Arguments follow field declaration order. Several adjacent ones are Strings, so swapping
     * sendTime and time still compiles.
     */
    public Message(Long id, String msgId, String msgType, String msgTitle, String msgContent, String sendTime, String time, String source, String url, int pushType, String mark) {
        this.id = id;
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.sendTime = sendTime;
        this.time = time;
        this.source = source;
        this.url = url;
        this.pushType = pushType;
        this.mark = mark;
    }

    /**
     * Leaves every String null and pushType 0, so fields then come only from the setters.
     */
    public Message() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

}
