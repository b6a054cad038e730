/*
 * Plain data holder for one appointment, with getters, setters and a toString listing every field.
 * ServiceAdapter reads the date, half-day, status, patient name and hospital name to draw a row.
 * The other fields are stored and returned unchanged.
 */
package com.ralbevan.patient.service.model;

public class BespeakModel {

    private int id;
    /**
     * Read by ServiceAdapter as digits split 4-2-rest into a dash-separated date, so at least six
     * digits are needed.
     */
    private int bespeak_date;
    /**
     * ServiceAdapter shows 1 as morning (上午) and every other value as afternoon (下午).
     */
    private int bespeak_am_pm;
    /**
     * ServiceAdapter labels 0 as waiting for the visit, 1 as visit done and 2 as appointment
     * cancelled; other values get no label.
     */
    private int status;
    private long create_time;
    private String doctor_real_name;
    private String hospital_name;
    private String real_name;
    private String doctor_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBespeak_date() {
        return bespeak_date;
    }

    public void setBespeak_date(int bespeak_date) {
        this.bespeak_date = bespeak_date;
    }

    public int getBespeak_am_pm() {
        return bespeak_am_pm;
    }

    public void setBespeak_am_pm(int bespeak_am_pm) {
        this.bespeak_am_pm = bespeak_am_pm;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDoctor_real_name() {
        return doctor_real_name;
    }

    public void setDoctor_real_name(String doctor_real_name) {
        this.doctor_real_name = doctor_real_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    @Override
    public String toString() {
        // Includes every field, with string fields wrapped in single quotes.
        return "BespeakModel{" +
                "id=" + id +
                ", bespeak_date=" + bespeak_date +
                ", bespeak_am_pm=" + bespeak_am_pm +
                ", status=" + status +
                ", create_time=" + create_time +
                ", doctor_real_name='" + doctor_real_name + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", real_name='" + real_name + '\'' +
                ", doctor_title='" + doctor_title + '\'' +
                '}';
    }
}
