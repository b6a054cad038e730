/*
 * Keeps one click tracker per method name, created on first use, and asks that tracker whether the
 * current call counts as a repeated click.
 */
package com.ralbevan.patient.common;

import java.util.ArrayList;
import java.util.List;

public class AntiShake {

    private List<OneClickUtil> utils = new ArrayList<OneClickUtil>();

    public boolean check(Object methodTag) {
        String methodName;
        // A null tag only resolves correctly through check(), because the stack index assumes
        // exactly one frame between the caller and this method.
        if (methodTag == null) {
            // [0] 本方法, [1] check(), [2] 调用 check() 的方法
            methodName = new Throwable().getStackTrace()[2].getMethodName();
        } else {
            methodName = methodTag.toString();
        }

        for (OneClickUtil util: utils) {
            if (util.getMethodName().equals(methodName)) {
                return util.check();
            }
        }
        OneClickUtil util = new OneClickUtil(methodName);
        utils.add(util);
        return util.check();
    }

    /**
     * 返回当前点击的方法，是否为重复点击.
     */
    public boolean check() {
        return this.check(null);
    }

}
