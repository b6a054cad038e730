/*
 * Holds a user, a list of hospitals and a list of FavourModule objects, where each hospital in
 * turn lists its bookable doctors. The data runs two levels deep: hospitals, then each
 * HospitalDoc's bespeakDoctorNewList. Below that come per-doctor fields plus the am and pm counts
 * inherited from QuickBespeakModel. Both nested types are static, so they can be built on their
 * own, and no list is created by default.
 */
package com.ralbevan.patient.home.model;

import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class QuickSelectDoctorModels implements Serializable{

    /**
     * All three fields start null, and nothing here substitutes an empty list. A caller must check
     * user, hospitals and favourList before use.
     */
    private UserInfoModel user;
    private List<HospitalDoc> hospitals;
    private List<FavourModule> favourList;

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public List<FavourModule> getFavourList() {
        return favourList;
    }

    public void setFavourList(List<FavourModule> favourList) {
        this.favourList = favourList;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes what every other
     * holder of this model sees.
     */
    public List<HospitalDoc> getHospitals() {
        return hospitals;
    }

    public void setHospitals(List<HospitalDoc> hospitals) {
        this.hospitals = hospitals;
    }

    public static class HospitalDoc implements Serializable{

        /**
         * hospital_id is an int here and reads 0 when never set, while the province and city ids
         * stay strings. BespeakDoctorBean in QuickDoctorModels keeps hospital_id as a String.
         */
        private int hospital_id;
        private String hospital_name;
        private String hospital_level_name;
        private String hospital_logo;
        private String hospital_picture;
        private String hospital_province_id;
        private String hospital_province_name;
        private String hospital_city_id;
        private String hospital_city_name;
        private String hospital_address;
        /**
         * Null until set, so iterating it for a hospital needs a null check unless the setter
         * received an empty list.
         */
        private List<BespeakDoctorNewListBean> bespeakDoctorNewList;

        public int getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(int hospital_id) {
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

        public List<BespeakDoctorNewListBean> getBespeakDoctorNewList() {
            return bespeakDoctorNewList;
        }

        public void setBespeakDoctorNewList(List<BespeakDoctorNewListBean> bespeakDoctorNewList) {
            this.bespeakDoctorNewList = bespeakDoctorNewList;
        }

    }

    /**
     * Declared beside HospitalDoc rather than inside it, so it is referenced as
     * QuickSelectDoctorModels.BespeakDoctorNewListBean. It is already Serializable through
     * QuickBespeakModel, and its own implements clause does not change how it serializes.
     */
    public static class BespeakDoctorNewListBean extends QuickBespeakModel implements Serializable{

        private String bespeak_schedule_id;
        /**
         * doctor_id and department_id are ints that read 0 when never set, so an unset id cannot
         * be told apart from 0. The other fields are strings that read null.
         */
        private int doctor_id;
        private String doctor_real_name;
        private String doctor_title;
        private String doctor_logo;
        /**
         * goodAt is the one camelCase name among these fields. Its accessors are getGoodAt and
         * setGoodAt, and renaming the field to match the others would change them.
         */
        private String goodAt;
        private int department_id;
        private String department_name;

        public String getBespeak_schedule_id() {
            return bespeak_schedule_id;
        }

        public void setBespeak_schedule_id(String bespeak_schedule_id) {
            this.bespeak_schedule_id = bespeak_schedule_id;
        }

        public String getDoctor_logo() {
            return doctor_logo;
        }

        public void setDoctor_logo(String doctor_logo) {
            this.doctor_logo = doctor_logo;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        /**
         * The accessors are not in field order, but each reads or writes exactly one field with no
         * conversion.
         */
        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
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

        public int getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

    }
}
