/*
 * Carries one month of availability for a province and city: the month being queried, a
 * status_month string, and a list of per-day entries. Each entry gives a date and a remaining
 * count, both as strings. Data entries belong to an enclosing model. The model's toString prints
 * the list through each entry's own toString.
 */
package com.ralbevan.patient.home.model;

import java.io.Serializable;
import java.util.List;

public class AppointCalenderModel implements Serializable {
    private String city_id;
    private int curr_month;//当前查询的月份
    /**
     * Stays null until setStatus is called, so callers must check for null before iterating. No
     * list and an empty list are different states here.
     */
    private List<Data> status=null;
    private String province_id;
    private String status_month;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getStatus_month() {
        return status_month;
    }

    public void setStatus_month(String status_month) {
        this.status_month = status_month;
    }



    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Returns 0 when never set, since an int field has no null state.
     */
    public int getCurr_month() {
        return curr_month;
    }

    public void setCurr_month(int curr_month) {
        this.curr_month = curr_month;
    }

    public List<Data> getStatus() {
        return status;
    }

    public void setStatus(List<Data> status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AppointCalenderModel{" +
                "city_id='" + city_id + '\'' +
                ", curr_month=" + curr_month +
                ", status=" + status +
                ", province_id='" + province_id + '\'' +
                ", status_month='" + status_month + '\'' +
                '}';
    }

    /**
     * Data is an inner (non-static) class, so each instance needs an enclosing model, e.g.
     * model.new Data(). It is Serializable too, so a model serializes with its status list.
     */
    public class Data implements Serializable {
        /**
         * Both fields start as empty strings, so an entry built without setters prints date='' and
         * left_cnt='' rather than null.
         */
        String date="";
        String left_cnt="";

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLeft_cnt() {
            return left_cnt;
        }

        public void setLeft_cnt(String left_cnt) {
            this.left_cnt = left_cnt;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "date='" + date + '\'' +
                    ", left_cnt='" + left_cnt + '\'' +
                    '}';
        }
    }
}
