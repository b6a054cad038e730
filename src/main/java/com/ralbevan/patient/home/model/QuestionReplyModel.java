package com.ralbevan.patient.home.model;

import com.ralbevan.patient.utils.CommonUtils;

/**
 * 问题的一条回复. JSON: {id, ask_id, reply_type, content, img, create_time, is_doctor, name, logo}.
 * reply_type 0 is text in content, 1 an image at img; is_doctor 1 marks the doctor's replies, 0
 * the patient's; name and logo are the sender's; create_time is in milliseconds. A page comes
 * oldest first.
 */
public class QuestionReplyModel {

    private long id;
    private int reply_type;
    private String content;
    private String img;
    private long create_time;
    private int is_doctor;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public int getReply_type() {
        return reply_type;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getIs_doctor() {
        return is_doctor;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Same form as the question times: "yyyy-MM-dd HH:mm".
     */
    public String createTimeString() {
        return CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(create_time));
    }
}
