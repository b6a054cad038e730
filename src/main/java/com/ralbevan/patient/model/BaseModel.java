package com.ralbevan.patient.model;

/**
 * Envelope of every server answer: {"resp_status":"OK","resp_info":"","resp_data":...}.
 * "OK" is success, "000" an expired session; a non-empty resp_info is shown to the user.
 */
public class BaseModel<T> {
    private String resp_status;
    private String resp_info;
    private T resp_data;

    public String getResp_status() {
        return resp_status;
    }

    public String getResp_info() {
        return resp_info;
    }

    public T getResp_data() {
        return resp_data;
    }
}
