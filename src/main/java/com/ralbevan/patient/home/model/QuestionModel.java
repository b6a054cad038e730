/*
 * Holds one question thread: its title, creation time, attached image references, the answering
 * doctor's details and the latest reply. Two helpers turn the creation and latest-reply timestamps
 * into display strings. Each passes its long, written as decimal text, to CommonUtils.getDate with
 * the pattern yyyy-MM-dd HH:mm. Unlike most sibling models it does not implement Serializable.
 */
package com.ralbevan.patient.home.model;

import com.ralbevan.patient.utils.CommonUtils;

/**
 *  faq 问题
 */
public class QuestionModel {

    /**
     * status and user_has_reply are bytes, so any code value must fit in -128 to 127. Both default
     * to 0.
     */
    private byte status;
    private String title;
    private long create_time;
    private String doctor_name;
    private String doctor_level_name;
    private String doctor_logo;
    private String doctor_department_name;
    /**
     * getImgs returns this same array, not a copy, so changes a caller makes show up in the model.
     * It is null until set.
     */
    private String[] imgs;
    private String latest_reply_content;
    private long id;
    private byte user_has_reply;
    /**
     * Defaults to 0 like create_time. replyTimeString formats whatever is stored, including 0,
     * with no check for an absent reply.
     */
    private long latest_reply_time;
    private String doctor_hospital_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getLatest_reply_content() {
        return latest_reply_content;
    }

    public void setLatest_reply_content(String latest_reply_content) {
        this.latest_reply_content = latest_reply_content;
    }

    public long getLatest_reply_time() {
        return latest_reply_time;
    }

    public void setLatest_reply_time(long latest_reply_time) {
        this.latest_reply_time = latest_reply_time;
    }

    public byte getUser_has_reply() {
        return user_has_reply;
    }

    public void setUser_has_reply(byte user_has_reply) {
        this.user_has_reply = user_has_reply;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_logo() {
        return doctor_logo;
    }

    public void setDoctor_logo(String doctor_logo) {
        this.doctor_logo = doctor_logo;
    }

    public String getDoctor_hospital_name() {
        return doctor_hospital_name;
    }

    public void setDoctor_hospital_name(String doctor_hospital_name) {
        this.doctor_hospital_name = doctor_hospital_name;
    }

    public String getDoctor_department_name() {
        return doctor_department_name;
    }

    public void setDoctor_department_name(String doctor_department_name) {
        this.doctor_department_name = doctor_department_name;
    }


    public String getDoctor_level_name() {
        return doctor_level_name;
    }

    public void setDoctor_level_name(String doctor_level_name) {
        this.doctor_level_name = doctor_level_name;
    }


    public String createTimeString(){
       return timeFormatter(create_time);
    }

    public String replyTimeString(){
        return timeFormatter(latest_reply_time);
    }

    /**
     * Protected, so a subclass can change the format of both string helpers at once. The value is
     * passed as its decimal text, e.g. 1500000000 becomes "1500000000". Its unit and parsing are
     * left to CommonUtils.getDate.
     */
    protected String timeFormatter(long time){
        return CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(time));
    }
}
