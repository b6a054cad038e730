package com.ralbevan.patient.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 医生详情. JSON: {id, real_name, title, synopsis, goodAt, logo, tagParentList:[DiseaseModel],
 * hospitals:[HospitalInfoModel]}; the detail screen walks both lists, so they are sent as [] when
 * empty.
 */
public class DoctorInfoModel implements Serializable {

    private long id;
    private String real_name;
    private String title;
    private String synopsis;
    private String goodAt;
    private String logo;
    private List<DiseaseModel> tagParentList;
    private List<HospitalInfoModel> hospitals;

    public long getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getLogo() {
        return logo;
    }

    public List<DiseaseModel> getTagParentList() {
        return tagParentList;
    }

    public List<HospitalInfoModel> getHospitals() {
        return hospitals;
    }
}
