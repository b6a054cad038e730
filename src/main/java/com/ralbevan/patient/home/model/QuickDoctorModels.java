/*
 * Bundles a user, one bookable doctor entry with its hospital, department and schedule id, and a
 * list of FavourModule objects. The nested BespeakDoctorBean extends QuickBespeakModel, so besides
 * its own strings it carries the am and pm remaining counts from that parent. All three top-level
 * fields start null. They are filled only through setters, with no checks on what is passed.
 */
package com.ralbevan.patient.home.model;

import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class QuickDoctorModels implements Serializable{

        /**
         * Serializing this object also writes user, bespeakDoctor and every element of favourList.
         * It succeeds only if the objects placed here are serializable at run time; otherwise
         * writeObject throws NotSerializableException.
         */
        private UserInfoModel user;
        private BespeakDoctorBean bespeakDoctor;
        /**
         * Stored and returned by reference, so a caller that adds to the list from getFavourList
         * changes this model's list.
         */
        private List<FavourModule> favourList;

        public UserInfoModel getUser() {
            return user;
        }

        public void setUser(UserInfoModel user) {
            this.user = user;
        }

        public BespeakDoctorBean getBespeakDoctor() {
            return bespeakDoctor;
        }

        public void setBespeakDoctor(BespeakDoctorBean bespeakDoctor) {
            this.bespeakDoctor = bespeakDoctor;
        }

        public List<FavourModule> getFavourList() {
            return favourList;
        }

        public void setFavourList(List<FavourModule> favourList) {
            this.favourList = favourList;
        }

        /**
         * Static nested, so it can be created with new QuickDoctorModels.BespeakDoctorBean()
         * without an outer instance, unlike AppointCalenderModel.Data. It is Serializable through
         * QuickBespeakModel, and serialization writes the inherited count fields before its own.
         */
        public static class BespeakDoctorBean extends QuickBespeakModel{

            private String bespeak_schedule_id;
            /**
             * Every id here is a String, while BespeakDoctorNewListBean in QuickSelectDoctorModels
             * stores doctor_id and department_id as int. Converting between the two needs parsing,
             * which throws on null or non-numeric text.
             */
            private String doctor_id;
            private String hospital_id;
            /**
             * The hospital fields mirror those of QuickSelectDoctorModels.HospitalDoc, except that
             * hospital_id there is an int. Here they sit flat on the doctor entry rather than in a
             * hospital parent.
             */
            private String hospital_address;
            private String hospital_province_id;
            private String hospital_province_name;
            private String hospital_city_id;
            private String hospital_city_name;
            private String hospital_level_name;
            private String department_id;
            private String hospital_logo;
            private String hospital_name;
            private String hospital_picture;
            private String doctor_logo;
            private String doctor_real_name;
            private String doctor_title;
            private String department_name;

            /**
             * These accessors do no trimming or null handling, and any field not set stays null.
             * The count getters come from QuickBespeakModel, not this class.
             */
            public String getBespeak_schedule_id() {
                return bespeak_schedule_id;
            }

            public void setBespeak_schedule_id(String bespeak_schedule_id) {
                this.bespeak_schedule_id = bespeak_schedule_id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getHospital_id() {
                return hospital_id;
            }

            public void setHospital_id(String hospital_id) {
                this.hospital_id = hospital_id;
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

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            /**
             * Name, title and logo have no defaults, so a display that reads them before the
             * setters run gets null.
             */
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


            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

        }
}
