package com.ralbevan.patient.home.model;

import java.io.Serializable;

/**
 * 就诊人. Travels to the edit screen as the "info" extra, so it is Serializable.
 * JSON: {id, real_name, sex, birthday, contact_number, cert_type, cert_no, is_default}; sex is
 * "1" (男) or "2" (女), cert_type the position in R.array.spingarr, is_default "1" or "0". The
 * screens call equals on sex and is_default and parse cert_type, so the server sends every string.
 * A new PatientModel() (id 0) stands for "no default patient".
 */
public class PatientModel implements Serializable {

    private long id;
    private String real_name;
    private String sex;
    private String birthday;
    private String contact_number;
    private String cert_type;
    private String cert_no;
    private String is_default;

    public long getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCert_type() {
        return cert_type;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getIs_default() {
        return is_default;
    }
}
