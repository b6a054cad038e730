package com.ralbevan.patient.home.model;

import java.io.Serializable;

/**
 * 科室: an element of a hospital's departments and the answer of the department info request.
 * JSON: {id, name, info}. The id is an int, as the department screen reads it.
 */
public class DepartmentInfoModel implements Serializable {

    private int id;
    private String name;
    private String info;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
