/*
 * Holds one appointment record: its id and number, the booked date and am/pm value, a status
 * string, and creation and request times. It also holds the doctor, hospital and department the
 * record refers to, a contact number, real name and sex, and one FavourModule. Apart from toString
 * it has only getters and setters, each storing or returning the field unchanged. It does not
 * implement Serializable, so writing it with an ObjectOutputStream throws
 * NotSerializableException, unlike the models that share its doctor and hospital fields.
 */
package com.ralbevan.patient.home.model;

import com.ralbevan.patient.user.model.FavourModule;

public class ReservationModel {

    /**
     * id and bespeakNumber are separate strings. Nothing here ties one to the other or checks that
     * either is set.
     */
    private String id;
    private String bespeakNumber;
    /**
     * bespeak_date and bespeak_am_pm are raw strings, so any date parsing or comparison happens
     * outside this class. String comparison of dates orders them correctly only when they share
     * one fixed-width format.
     */
    private String bespeak_date;
    private String bespeak_am_pm;
    /**
     * status is a String here, while QuestionModel stores its status as a byte, so any check on
     * this value must compare text.
     */
    private String status;
    /**
     * create_time and request_time are longs that default to 0. Unlike QuestionModel there is no
     * formatting helper, so callers convert them themselves.
     */
    private long create_time;
    /**
     * The doctor, hospital and department fields match QuickDoctorModels.BespeakDoctorBean by name
     * and all use String ids. This class does not extend QuickBespeakModel, however, so it has no
     * remaining-count fields.
     */
    private String doctor_id;
    private String doctor_real_name;
    private String doctor_title;
    private String doctor_logo;
    private String hospital_id;
    private String hospital_name;
    private String hospital_level_name;
    private String hospital_logo;
    private String hospital_picture;
    private String hospital_province_id;
    private String hospital_province_name;
    private String hospital_city_id;
    private String hospital_city_name;
    private String hospital_address;
    private String department_id;
    private String department_name;
    private long request_time;
    /**
     * contact_number, real_name and sex are plain strings with no format checks. No fixed set of
     * values is enforced for sex here.
     */
    private String contact_number;
    private String real_name;
    private String sex;
    /**
     * Holds a single FavourModule, whereas QuickDoctorModels and QuickSelectDoctorModels hold a
     * List of them.
     */
    private FavourModule favour;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBespeakNumber() {
        return bespeakNumber;
    }

    public void setBespeakNumber(String bespeakNumber) {
        this.bespeakNumber = bespeakNumber;
    }

    public String getBespeak_date() {
        return bespeak_date;
    }

    public void setBespeak_date(String bespeak_date) {
        this.bespeak_date = bespeak_date;
    }

    public String getBespeak_am_pm() {
        return bespeak_am_pm;
    }

    public void setBespeak_am_pm(String bespeak_am_pm) {
        this.bespeak_am_pm = bespeak_am_pm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 when the time was never set, which callers cannot tell apart from a real zero
     * timestamp.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_real_name() {
        return doctor_real_name;
    }

    public void setDoctor_real_name(String doctor_real_name) {
        this.doctor_real_name = doctor_real_name;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
    }

    public String getDoctor_logo() {
        return doctor_logo;
    }

    public void setDoctor_logo(String doctor_logo) {
        this.doctor_logo = doctor_logo;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_level_name() {
        return hospital_level_name;
    }

    public void setHospital_level_name(String hospital_level_name) {
        this.hospital_level_name = hospital_level_name;
    }

    public String getHospital_logo() {
        return hospital_logo;
    }

    public void setHospital_logo(String hospital_logo) {
        this.hospital_logo = hospital_logo;
    }

    public String getHospital_picture() {
        return hospital_picture;
    }

    public void setHospital_picture(String hospital_picture) {
        this.hospital_picture = hospital_picture;
    }

    public String getHospital_province_id() {
        return hospital_province_id;
    }

    public void setHospital_province_id(String hospital_province_id) {
        this.hospital_province_id = hospital_province_id;
    }

    public String getHospital_province_name() {
        return hospital_province_name;
    }

    public void setHospital_province_name(String hospital_province_name) {
        this.hospital_province_name = hospital_province_name;
    }

    public String getHospital_city_id() {
        return hospital_city_id;
    }

    public void setHospital_city_id(String hospital_city_id) {
        this.hospital_city_id = hospital_city_id;
    }

    public String getHospital_city_name() {
        return hospital_city_name;
    }

    public void setHospital_city_name(String hospital_city_name) {
        this.hospital_city_name = hospital_city_name;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Kept apart from create_time, and nothing here relates the two or orders them.
     */
    public long getRequest_time() {
        return request_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the stored object itself, so changes made through it affect this record.
     */
    public FavourModule getFavour() {
        return favour;
    }

    public void setFavour(FavourModule favour) {
        this.favour = favour;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order. Strings are wrapped in single quotes,
        // longs print as numbers, and favour uses its own toString. A null string field still gets
        // the quotes, so a fresh instance gives id='null' and create_time=0.
        return "ReservationModel{" +
                "id='" + id + '\'' +
                ", bespeakNumber='" + bespeakNumber + '\'' +
                ", bespeak_date='" + bespeak_date + '\'' +
                ", bespeak_am_pm='" + bespeak_am_pm + '\'' +
                ", status='" + status + '\'' +
                ", create_time=" + create_time +
                ", doctor_id='" + doctor_id + '\'' +
                ", doctor_real_name='" + doctor_real_name + '\'' +
                ", doctor_title='" + doctor_title + '\'' +
                ", doctor_logo='" + doctor_logo + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", hospital_level_name='" + hospital_level_name + '\'' +
                ", hospital_logo='" + hospital_logo + '\'' +
                ", hospital_picture='" + hospital_picture + '\'' +
                ", hospital_province_id='" + hospital_province_id + '\'' +
                ", hospital_province_name='" + hospital_province_name + '\'' +
                ", hospital_city_id='" + hospital_city_id + '\'' +
                ", hospital_city_name='" + hospital_city_name + '\'' +
                ", hospital_address='" + hospital_address + '\'' +
                ", department_id='" + department_id + '\'' +
                ", department_name='" + department_name + '\'' +
                ", request_time=" + request_time +
                ", contact_number='" + contact_number + '\'' +
                ", real_name='" + real_name + '\'' +
                ", sex='" + sex + '\'' +
                ", favour=" + favour +
                '}';
    }
}
