/*
 * Holds the two string fields of a comment-post reward; the detail activity parses
 * commentGoldValue as an integer to choose its toast.
 */
package com.ralbevan.patient.knowledge.model;

public class GoldCommentModel {

    private String commentGoldValue;
    private String tipBynum;

    public String getCommentGoldValue() {
        return commentGoldValue;
    }

    public void setCommentGoldValue(String commentGoldValue) {
        this.commentGoldValue = commentGoldValue;
    }

    public String getTipBynum() {
        return tipBynum;
    }

    public void setTipBynum(String tipBynum) {
        this.tipBynum = tipBynum;
    }
}
