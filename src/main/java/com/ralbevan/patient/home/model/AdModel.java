/*
 * Holds an id, an href string, an integer action code, a picture path and a description, with
 * plain accessors and no logic. It is Serializable without a serialVersionUID, so the JVM derives
 * one from the class shape and any field change breaks reading older serialized copies.
 */
package com.ralbevan.patient.home.model;

import java.io.Serializable;

public class AdModel implements Serializable{

    private int id;
    private String href;
    private int action;
    private String picture_path;
    private String describe;

    public AdModel()
    {

    }

    /**
     * Fills only the picture path and action. The id stays 0, and href and describe stay null.
     */
    public AdModel(String picture_path,int action)
    {
        this.picture_path=picture_path;
        this.action=action;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
