package com.ralbevan.patient.home.model;

import java.io.Serializable;

/**
 * 医生列表项: one doctor in the home grid, the doctor lists and a department's doctor grid.
 * JSON: {id, logo, real_name, title, goodAt, tagParentList:[{name}]} (a tag may carry its id too). The list screens read
 * tagParentList as it comes, so the server sends [] rather than leaving it out.
 */
public class DoctorListModel implements Serializable {

    private long id;
    private String logo;
    private String real_name;
    private String title;
    private String goodAt;
    private GoodAt[] tagParentList;

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public GoodAt[] getTagParentList() {
        return tagParentList;
    }

    /**
     * 医生擅长的科室标签
     */
    public static class GoodAt implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
