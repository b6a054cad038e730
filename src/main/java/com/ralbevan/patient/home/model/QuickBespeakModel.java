/*
 * Holds two remaining counts, am and pm, both 0 by default. The doctor beans in QuickDoctorModels
 * and QuickSelectDoctorModels extend it to inherit these counts and its Serializable type.
 */
package com.ralbevan.patient.home.model;

import java.io.Serializable;

public class QuickBespeakModel implements Serializable{

    private int left_am_bespeak_cnt=0;
    private int left_pm_bespeak_cnt=0;

    public int getLeft_am_bespeak_cnt() {
        return left_am_bespeak_cnt;
    }

    public void setLeft_am_bespeak_cnt(int left_am_bespeak_cnt) {
        this.left_am_bespeak_cnt = left_am_bespeak_cnt;
    }

    public int getLeft_pm_bespeak_cnt() {
        return left_pm_bespeak_cnt;
    }

    public void setLeft_pm_bespeak_cnt(int left_pm_bespeak_cnt) {
        this.left_pm_bespeak_cnt = left_pm_bespeak_cnt;
    }
}
