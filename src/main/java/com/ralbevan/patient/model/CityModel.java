/*
 * Holds a city id and name as strings with getters and setters. Being Serializable lets it ride in
 * an Intent extra, so any field added must be serializable as well.
 */
package com.ralbevan.patient.model;

import java.io.Serializable;

/**
 * 城市，Travels as the Serializable extra "info" from ChoiceCityActivity.
 */
public class CityModel implements Serializable {
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
