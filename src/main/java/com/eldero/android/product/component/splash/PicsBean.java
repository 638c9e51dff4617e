/*
 * Plain holder for one splash picture row: a nullable Long id and four strings, set through the
 * all-fields constructor or the setters with no checks.
 */
package com.eldero.android.product.component.splash;

/**
 * Splash picture: image url, link opened on tap (text), suggestion link and display seconds (selfTime).
 */
public class PicsBean {

    /**
     * The no-arg constructor leaves this and every other field null.
     */
    private Long id;
    private String pic;
    private String text;
    private String link;
    /**
     * Kept as a string, so any use as a number of seconds has to parse it and handle null or
     * non-numeric text.
     */
    private String selfTime;

    public PicsBean(Long id, String pic, String text, String link, String selfTime) {
        this.id = id;
        this.pic = pic;
        this.text = text;
        this.link = link;
        this.selfTime = selfTime;
    }

    public PicsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSelfTime() {
        return selfTime;
    }

    public void setSelfTime(String selfTime) {
        this.selfTime = selfTime;
    }

}
