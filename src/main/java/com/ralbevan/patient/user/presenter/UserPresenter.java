/*
 * Wraps the user-account endpoints of Api: login, registration, password changes, profile reads
 * and edits, feedback, parameter lookup, messages, logout, sign-in and gold data. Every method
 * follows one pattern: build the call, subscribe on an IO thread, observe on the Android main
 * thread, and pass the result to the caller's IView or IListView inside a CommonObserver. Login
 * and register store the phone number and set the LOGGED_IN flag in MyShareprefrence, then log in
 * to the chat service; quit clears the flag and logs out of the chat service. These side effects
 * run only in onSuccess. Some methods call view.complete() in onFinal while others leave onFinal
 * empty, so callers must not rely on complete() for every request.
 */
package com.ralbevan.patient.user.presenter;

import android.text.TextUtils;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.ChatHelper;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.user.model.LoginRegistModel;
import com.ralbevan.patient.user.model.ParamModel;
import com.ralbevan.patient.user.model.SingMeetingModule;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.model.UserMsgModel;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter {

    //登录
    public void login(IView view, final String phone, String pwd) {
        // Starts from the map returned by Constants.getMap, so any entries it already holds are
        // sent along with phone and pwd.
        Map<String, String> params = Constants.getMap();
        params.put("phone", phone);
        // The password is passed through Constants.getPwdMd5 before it is put in the map; the raw
        // pwd argument is never added.
        params.put("pwd", Constants.getPwdMd5(pwd));
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<LoginRegistModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<LoginRegistModel> result) {
                        // The view receives resp_data before the phone number and the logged-in
                        // flag are stored.
                        view.next(result.getResp_data());
                        //保存手机号
                        MyShareprefrence.getInstance().setStringData(phone, "PHONE");
                        MyShareprefrence.getInstance().setBooleanValue("LOGGED_IN", true);//标记用户已登录
                        // The chat login runs after LOGGED_IN has been set to true.
                        ChatHelper.getInstance().loggedInChatService();

                    }

                    @Override
                    protected void onFinal() {

                    }
                });

    }

    //注册
    public void register(final IView view, final Map<String, String> params) {
        // The caller's map is sent unchanged, and the phone saved on success is read back from its
        // "phone" key; if that key is absent, null is what gets stored.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<LoginRegistModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<LoginRegistModel> result) {
                        view.next(result.getResp_data());
                        //保存手机号
                        MyShareprefrence.getInstance().setStringData(params.get("phone"), "PHONE");
                        MyShareprefrence.getInstance().setBooleanValue("LOGGED_IN", true);//标记用户已登录
                        ChatHelper.getInstance().loggedInChatService();

                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //修改密码
    public void changePwd(final IView view, Map<String, String> pwdMap) {
        // Passes the whole BaseModel to the view rather than resp_data, and onFinal is empty, so
        // the view gets no complete() call from this request.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .changePwd(pwdMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        view.next(result);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //忘记密码
    public void forgetPwd(final IView view, Map<String, String> params) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .resetPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        view.next(result);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //获取用户信息
    public void getUserInfo(final IView view) {
        // Unlike login and register, this request stores nothing locally; it only forwards
        // resp_data and then calls complete().
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<UserInfoModel> result) {
                        view.next(result.getResp_data());
                        ILog.e("信息数据返回：",result.getResp_data().toString());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    //修改信息
    public void updateInfo(final IView view, String key, String value, RequestBody requestBody) {
        // A non-null requestBody takes priority, and key and value are then ignored.
        if (requestBody != null) {
            ApiServiceModule.getmInstance()
                    .getApi(Api.class)
                    .updateUserInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseModel<UserInfoModel>>() {
                        @Override
                        protected void onSuccess(BaseModel<UserInfoModel> result) {
                            view.next(result.getResp_data());
                            ILog.e("头像信息修改成功");
                        }

                        @Override
                        protected void onFinal() {
                            view.complete();
                        }
                    });
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Sends a single field: the key and value become one entry in the map from
            // Constants.getMap.
            Map<String, String> params = Constants.getMap();
            params.put(key, value);
            ApiServiceModule.getmInstance()
                    .getApi(Api.class)
                    .updateUserInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseModel<UserInfoModel>>() {
                        @Override
                        protected void onSuccess(BaseModel<UserInfoModel> result) {
                            view.next(result.getResp_data());
                            ILog.e("用户信息修改成功");
                        }

                        @Override
                        protected void onFinal() {
                            view.complete();
                        }
                    });
        }
    }

    //提交意见/建议
    public void addFeedback(final IView view, String content) {
        // The content string goes to addFeedBack directly, with no map from Constants.getMap.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .addFeedBack(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        view.next(result);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //获取参数数据
    public void getParamInfo(final IView view, String paramType) {
        // Forwards the ArrayList of ParamModel for the given paramType; onFinal is empty.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getParamInfo(paramType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ArrayList<ParamModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<ArrayList<ParamModel>> result) {
                        view.next(result.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //获取用户推送消息列表
    public void getMessageInfo(final IListView view, final int pageNum) {
        Map<String, String> params = Constants.getMap();
        // Page size is fixed at 20, so start is pageNum times 20: page 0 sends "0", page 2 sends
        // "40", each with rows "20".
        params.put("start", pageNum * 20 + "");
        params.put("rows", "20");
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getUserMsgs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<UserMsgModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<UserMsgModel>> result) {
                        ILog.e("tag","=============baseModel="+result.toString());
                        // Only page 0 counts as a refresh; any higher page is passed with false.
                        view.onListDataLoaded(pageNum == 0, result.getResp_data());

                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    // 消息已读
    public void postMessageRead(int id) {
        // Has no view to report to; the server is told that the message id is read, and both
        // callbacks are empty.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .postMessageRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel result) {

                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    //退出登录
    public void quit(final IView view) {
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        // The view is told before the flag is cleared; if the request fails,
                        // LOGGED_IN stays true and the chat session stays open.
                        view.next(result);
                        MyShareprefrence.getInstance().setBooleanValue("LOGGED_IN", false);//标记用户已退出
                        ChatHelper.getInstance().loggedOutChatService();

                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }


    //签到
    public void singMeeting(final IView view){
        // Posts the sign-in, while singMeetingInfo below only reads sign-in data; both deliver a
        // SingMeetingModule and call complete().
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .signMmeeting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<SingMeetingModule>>() {
                    @Override
                    protected void onSuccess(BaseModel<SingMeetingModule> result) {
                        view.next(result.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    //签到信息
    public void singMeetingInfo(final IView view){
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getSignMmeetingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<SingMeetingModule>>() {
                    @Override
                    protected void onSuccess(BaseModel<SingMeetingModule> result) {
                        view.next(result.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }
    //获取金币信息
    public void getGoldData(final IView  view){

        // Delivers resp_data as a GoldModel and calls complete() in onFinal.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getGoldData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldModel> result) {
                        view.next(result.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();

                    }
                });
    }


    //获取分享金币信息

    public  void getShareGole(final  IView view){

        // The same GoldModel type as getGoldData, but from getShareGold, and onFinal here is
        // empty.
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .getShareGold()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<GoldModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<GoldModel> result) {
                        view.next(result.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
}
