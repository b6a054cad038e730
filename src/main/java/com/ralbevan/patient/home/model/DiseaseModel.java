/*
 * Holds one department tag and the diseases filed under it, as read from the server JSON; the
 * nested class is a single disease with its id and name.
 */
package com.ralbevan.patient.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 科室标签及其下的病种. JSON: {id, name, dieaseList:[{id, name}]} (the key is spelled dieaseList).
 */
public class DiseaseModel implements Serializable {

    private int id;
    private String name;
    private List<DieaseList> dieaseList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, so changes made through it change this model.
     */
    public List<DieaseList> getDieaseList() {
        return dieaseList;
    }

    /**
     * 病种
     */
    public static class DieaseList implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
