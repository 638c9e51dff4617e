package com.eldero.android.product.component.praise;

/**
 * Counts of an info item as the infocount service answers them.
 */
public class PariseNumBean {
    private String commentnum; // 评论数

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }
}
