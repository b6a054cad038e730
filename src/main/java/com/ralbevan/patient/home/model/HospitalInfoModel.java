package com.ralbevan.patient.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 医院: a row of the hospital list, a doctor's hospital and the hospital detail.
 * JSON: {id, name, address, logo, picture, info, level_name, departments:[{id, name, info}]}.
 */
public class HospitalInfoModel implements Serializable {

    private long id;
    private String name;
    private String address;
    private String logo;
    private String picture;
    private String info;
    private String level_name;
    private List<DepartmentInfoModel> departments;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPicture() {
        return picture;
    }

    public String getInfo() {
        return info;
    }

    public String getLevel_name() {
        return level_name;
    }

    public List<DepartmentInfoModel> getDepartments() {
        return departments;
    }
}
