// Part of the stand-in for the app's backend (see StandInServer.java), which can't be had here.
package com.ralbevan.patient.server;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

import static com.ralbevan.patient.server.StandInServer.str;

/**
 * Accounts: verify codes, register, login, passwords, logout.
 * Verify codes are kept in the data array "verify_codes" ({phone, type, code}) until used; type "1"
 * registers, "3" resets the password. Each new code is printed on the console, as the SMS would bring it.
 */
class AccountRoutes {
    static void register(final StandInServer s) {
        s.route("GET 1.0/mp/getverfycode/", r -> {
            String phone = r.require("phone", "请输入手机号");
            String type = r.require("type", "验证码类型不能为空");
            JsonObject code = findCode(s, phone, type);
            if (code == null) {
                code = new JsonObject();
                code.addProperty("phone", phone);
                code.addProperty("type", type);
                s.array("verify_codes").add(code);
            }
            code.addProperty("code", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            System.out.println("[SMS to " + phone + "] 您的验证码是 " + str(code, "code"));
            return null;
        });
        s.route("POST 1.0/mp/user/reg/", r -> {
            String phone = r.require("phone", "请输入手机号");
            String pwd = r.require("pwd", "请输入密码");
            String realName = r.require("real_name", "请输入真实姓名");
            if (s.find("users", "phone", phone) != null) throw new StandInServer.Refusal("该手机号已注册");
            useCode(s, r, phone, "1");
            return session(s.addUser(phone, pwd, realName));
        });
        s.route("POST 1.0/mp/user/login/", r -> {
            JsonObject user = s.find("users", "phone", r.require("phone", "请输入手机号"));
            if (user == null || !str(user, "pwd").equals(r.param("pwd"))) {
                throw new StandInServer.Refusal("手机号或密码错误");
            }
            user.addProperty("utoken", s.newToken());
            return session(user);
        });
        s.route("DELETE 1.0/mp/user/login/out/", r -> {
            r.user().addProperty("utoken", "");
            return null;
        });
        s.route("POST 1.0/mp/user/pwd/reset/", r -> {
            String phone = r.require("phone", "请输入手机号");
            String pwd = r.require("pwd", "请输入密码");
            JsonObject user = s.get("users", "phone", phone, "该手机号未注册");
            useCode(s, r, phone, "3");
            user.addProperty("pwd", pwd);
            return null;
        });
        s.route("POST 1.0/mp/user/pwd/", r -> {
            JsonObject user = r.user();
            if (!str(user, "pwd").equals(r.param("old_pwd"))) throw new StandInServer.Refusal("原密码错误");
            user.addProperty("pwd", r.require("new_pwd", "请输入新密码"));
            return null;
        });
    }

    private static JsonObject findCode(StandInServer s, String phone, String type) {
        for (JsonObject code : s.list("verify_codes")) {
            if (phone.equals(str(code, "phone")) && type.equals(str(code, "type"))) return code;
        }
        return null;
    }

    /** Refuses a missing or wrong code; a right one is used up. */
    private static void useCode(StandInServer s, StandInServer.Request r, String phone, String type) {
        JsonObject code = findCode(s, phone, type);
        if (code == null || !str(code, "code").equals(r.param("verify_code").trim())) {
            throw new StandInServer.Refusal("验证码错误");
        }
        s.array("verify_codes").remove(code);
    }

    private static JsonObject session(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("user_id", str(user, "user_id"));
        session.addProperty("utoken", str(user, "utoken"));
        return session;
    }
}
