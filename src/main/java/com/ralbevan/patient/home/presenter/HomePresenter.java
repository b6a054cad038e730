/*
 * Sends the app's home, doctor, hospital, appointment and patient requests. Each static method
 * gets the Api service from ApiServiceModule, runs the call on the RxJava io scheduler and
 * delivers the result on the Android main thread. The payload is unwrapped from
 * BaseModel.getResp_data and passed to the caller's IView through next; some methods also call
 * view.complete from onFinal, while others leave onFinal empty. The only shared state is a static
 * map of subscriptions keyed by name. getDoctorList, getDoctorList2 and getHospitalList all use
 * the key "getDoctorList", so starting any of them cancels whichever of the three is still
 * pending.
 */
package com.ralbevan.patient.home.presenter;

import com.gensee.liveplay.config.PlayConfigModel;
import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.model.AppointCalenderModel;
import com.ralbevan.patient.home.model.AppointSucModel;
import com.ralbevan.patient.home.model.DepartmentInfoModel;
import com.ralbevan.patient.home.model.DiseaseModel;
import com.ralbevan.patient.home.model.DoctorInfoModel;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.model.HospitalInfoModel;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.model.QuickDoctorModels;
import com.ralbevan.patient.home.model.QuickSelectDoctorModels;
import com.ralbevan.patient.home.model.ReservationModel;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页网络请求
 */
public class HomePresenter {

    /**
     * Static, so one map is shared by every caller in the process. It is created lazily on the
     * first save and stays null until then, which is why unSubscribe checks for null before
     * reading it.
     */
    private static Map<String, Subscription> mSubscriptionMap;

    /**
     * Records a subscription under a name so a later unSubscribe with the same name can cancel it.
     * Saving under a name that is already present replaces the older entry without unsubscribing
     * it, which is why the list methods call unSubscribe first.
     */
    public static void saveSubscription( String key, Subscription subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }

        mSubscriptionMap.put(key, subscription);
    }

    /**
     * Cancels and forgets the subscription stored under the name. Nothing happens if the map was
     * never created or the name is absent. An entry is not removed when its request finishes on
     * its own, so the next call with that name still finds it here.
     */
    public static void unSubscribe(String key) {
        if (mSubscriptionMap != null) {
            Subscription subscription = mSubscriptionMap.get(key);
            if (subscription != null) {
                subscription.unsubscribe();
                // Removing the entry after unsubscribing stops a later call from finding and
                // cancelling the same subscription again.
                mSubscriptionMap.remove(key);
            }
        }
    }

    /**
     * 支持的城市列表
     */
    public static void getSurportCity(final IView view) {
        // Fetches the supported city list. subscribeOn(Schedulers.io()) moves the request off the
        // calling thread, and observeOn(AndroidSchedulers.mainThread()) brings onSuccess and
        // onFinal back to the main thread, so the view can update widgets directly. The returned
        // subscription is not saved, so unSubscribe cannot cancel it.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getSurportCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<CityModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<CityModel>> response) {
                        // Passes the list itself, not the BaseModel wrapper; a null resp_data
                        // reaches the view as null.
                        view.next(response.getResp_data());
                    }

                    // Left empty, so this request never calls view.complete. A view that waits for
                    // complete to end a loading state gets no such signal from this method.
                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * banner条列表
     */
    public static void getAdList(final IView view, String adPosition) {
        // Same pipeline as the city list, with adPosition handed unchanged to Api.getAdList and no
        // call to view.complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getAdList(adPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<AdModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<AdModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 广告直播信息
     */
    public static void getLiveInfo(final IView view) {
        // Fetches a single PlayConfigModel and, unlike the city and ad calls, finishes with
        // view.complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getLiveInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<PlayConfigModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<PlayConfigModel> response) {
                        // The server returns one object, but the view receives a list, so the
                        // result is wrapped in a one-element ArrayList. If resp_data is null, the
                        // list holds one null element rather than being empty.
                        List<PlayConfigModel> playConfigModelList = new ArrayList<>();
                        playConfigModelList.add(response.getResp_data());
                        view.next(playConfigModelList);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 首页热门医生
     */
    public static void getIndexDoctorList(final IView view, int page, String rows ) {
        // Builds the query from Constants.getMap plus paging fields. The int page becomes text by
        // concatenation, so page 3 is sent as "3" under "start"; rows is sent as given.
        Map<String, String> map = Constants.getMap();
        map.put("start", page + "");
        map.put("rows", rows);
        // Calls Api.getDoctorList, not getDoctorReservationList, and is not tracked in the
        // subscription map, so it runs independently of getDoctorList and getHospitalList.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ArrayList<DoctorListModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<ArrayList<DoctorListModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 首页热门 健康文章
     */
    public static void getKnowledgeList(final IView view, int orderBy, int start, int rows) {
        // Converts the three ints with String.valueOf; orderBy 1, start 0 and rows 10 give
        // "orderby"="1", "start"="0" and "rows"="10".
        Map<String, String> map = Constants.getMap();
        map.put("orderby", String.valueOf(orderBy));
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(rows));
        // retry(3) resubscribes to the request after an error up to three times, so one call can
        // make up to four requests before the error reaches the observer. Because subscribeOn
        // applies to the whole chain, every attempt runs on the io scheduler.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getKnowledgeList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<KnowledgeHotModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<KnowledgeHotModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        // Notifies the view once the request has finished, in addition to next on
                        // success.
                        view.complete();
                    }
                });
    }

    /**
     * 医生详情
     */
    public static void getDoctorDetail(final IView view, long docId) {
        // Loads one doctor by the long docId through Api.getDoctorInfo and hands the
        // DoctorInfoModel to the view. onFinal does nothing here.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctorInfo(docId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<DoctorInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<DoctorInfoModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 医生详情
     */
    public static void getDoctorDetail2(final IView view, long docId) {
        // Handled the same way as getDoctorDetail but through Api.getDoctorInfo2. Both deliver the
        // same DoctorInfoModel type, so the view cannot tell from the object which endpoint
        // answered.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctorInfo2(docId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<DoctorInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<DoctorInfoModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 医生列表1
     */
    public static void getDoctorList(final IView view, int page, String rows, String city, String hospital, String department) {
        // Cancels the previous request saved under "getDoctorList" before starting a new one. When
        // pages or filters change quickly, this stops an older, slower response from reaching the
        // view after a newer request has started.
        unSubscribe("getDoctorList");
        // city, hospital and department go into the map exactly as passed, including null, under
        // city_id, hospital_id and department_id; the int page is turned into text as in
        // getIndexDoctorList.
        Map<String, String> map = Constants.getMap();
        map.put("start", page + "");
        map.put("rows", rows);
        map.put("city_id", city);
        map.put("hospital_id", hospital);
        map.put("department_id", department);
        // Keeps the Subscription returned by subscribe so it can be stored below and cancelled by
        // the next list call.
        Subscription getDoctors=ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctorReservationList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ArrayList<DoctorListModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<ArrayList<DoctorListModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
        // Stored only after subscribe returns. If the request has already finished by then, its
        // subscription is still kept until the next list call unsubscribes and removes it.
        saveSubscription("getDoctorList", getDoctors);
    }

    /**
     * 医生列表2
     */
    public static void getDoctorList2(final IView view, int page, String rows, String city, String hospital, String department) {
        // Shares the "getDoctorList" key with getDoctorList and getHospitalList, so switching
        // between these lists cancels whichever one is still in flight.
        unSubscribe("getDoctorList");
        Map<String, String> map = Constants.getMap();
        map.put("start", page + "");
        map.put("rows", rows);
        map.put("city_id", city);
        map.put("hospital_id", hospital);
        map.put("department_id", department);
        // Differs from getDoctorList only in calling Api.getDoctorReservationList2; the fields,
        // the view callbacks and the tracking key are the same.
        Subscription getDoctors=ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctorReservationList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ArrayList<DoctorListModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<ArrayList<DoctorListModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });

        saveSubscription("getDoctorList", getDoctors);
    }

    /**
     * 医院列表
     */
    public static void getHospitalList(final IView view, int page, String rows, String city) {
        // Also cancels under the doctor-list key, so a hospital list and a doctor list request are
        // never both tracked: starting either one cancels the other.
        unSubscribe("getDoctorList");
        Map<String, String> map = Constants.getMap();
        map.put("start", page + "");
        map.put("rows", rows);
        map.put("city_id", city);
        // Sends only start, rows and city_id, and delivers an ArrayList of HospitalInfoModel to
        // the view.
        Subscription getDoctors= ApiServiceModule.getmInstance().getApi(Api.class)
                .getHospitalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ArrayList<HospitalInfoModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<ArrayList<HospitalInfoModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });

        // Stored under "getDoctorList", so a later doctor or hospital list call will cancel this
        // request if it is still running.
        saveSubscription("getDoctorList", getDoctors);
    }

    /**
     * 医院详情
     */
    public static void getHospitalDetail(final IView view, long hosId) {
        // Loads one hospital by hosId. The request is not tracked, so the list calls never cancel
        // it, and onFinal does not call view.complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getHospitalInfo(hosId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<HospitalInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<HospitalInfoModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 科室详情
     */
    public static void getDepartmentInfo(final IView view, long departmentId) {
        // Loads one department by departmentId through the same untracked pipeline; the view
        // receives the DepartmentInfoModel or null.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDepartmentInfo(departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<DepartmentInfoModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<DepartmentInfoModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 可预约日期列表
     */
    public static void getAppointmentCalender(final IView view, String doctorId, String departmentId, String hospitalId) {
        // Sends the doctor, department and hospital ids as three separate string arguments.
        // getAppointmentCalender2 and getBespeak deliver the same AppointCalenderModel type but
        // take a caller-built map instead.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getAppointmentCalender(doctorId, departmentId, hospitalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<AppointCalenderModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<AppointCalenderModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 可预约日期列表2
     */
    public static void getAppointmentCalender2(final IView view, Map<String,String> map) {
        // The caller's map is forwarded unchanged, so the caller must supply every field the
        // endpoint expects.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getAppointmentCalender2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<AppointCalenderModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<AppointCalenderModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 挂号列表
     */
    public static void getDoctor(final IView view, Map map) {
        // Takes a raw Map, so keys and values of any type compile. The map is forwarded to
        // Api.getDoctor unchanged, and the result arrives as a ReservationModel.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ReservationModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<ReservationModel> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 挂号列表 2
     */
    public static void getDoctor2(final IView view, Map<String,String> map) {
        // Forwards the typed map to Api.getDoctor2; the view receives a QuickDoctorModels rather
        // than the ReservationModel delivered by getDoctor.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDoctor2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<QuickDoctorModels>>() {
                    @Override
                    protected void onSuccess(BaseModel<QuickDoctorModels> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }


    /**
     * 获取出诊医生列表
     */
    public static void getBpDoctorList(final IView view, Map<String,String> map) {
        // Forwards the map to Api.getBpDoctorList and delivers a QuickSelectDoctorModels; like the
        // other lookups here, it is untracked and never calls complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getBpDoctorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<QuickSelectDoctorModels>>() {
                    @Override
                    protected void onSuccess(BaseModel<QuickSelectDoctorModels> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }


    /**
     *  代挂号
     */
    public static void quickDoctor(final IView view, Map<String,String> map) {
        // Submits the caller's map through Api.quickAppoint.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .quickAppoint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<AppointSucModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<AppointSucModel> response) {
                        // A null resp_data is replaced by a new empty String, so next always
                        // receives a non-null object. That object is either an AppointSucModel or
                        // a String, so the view must check its type before casting.
                        Object data = response.getResp_data() == null ? new String() : response.getResp_data();
                        view.next(data);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     *  代挂号2
     */
    public static void quickDoctor2(final IView view, Map<String,String> map) {
        // Handled like quickDoctor, through Api.quickAppoint2 instead.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .quickAppoint2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<AppointSucModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<AppointSucModel> response) {
                        Object data = response.getResp_data() == null ? new String() : response.getResp_data();
                        view.next(data);
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     *  获取默认就诊人
     */
    public static void getDefaultPatient(final IView view) {
        // Loads the default patient and always finishes with view.complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDefaultPatient()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<PatientModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<PatientModel> response) {
                        // A missing default patient becomes a new PatientModel from the
                        // no-argument constructor, so the view always receives a PatientModel and
                        // never null; its fields hold whatever that constructor leaves.
                        PatientModel data = response.getResp_data() == null ? new PatientModel() : response.getResp_data();
                        view.next(data);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     *  获取就诊人列表
     */
    public static void getPatientList(final IView view) {
        // Unlike getDefaultPatient, a null list is passed on as null rather than being replaced.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getPatientList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<PatientModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<PatientModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }
    /**
     *  添加就诊人
     */
    public static void addPatient(final IView view, Map map) {
        // Takes a raw Map forwarded unchanged; the String payload, possibly null, goes to next,
        // followed by complete.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .addPatient(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<String>>() {
                    @Override
                    protected void onSuccess(BaseModel<String> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });

    }

    /**
     * 修改就诊人
     */
    public static void updatePatient(final IView view, Map map) {
        // Same shape as addPatient but through Api.updatePatient; a null payload is not replaced.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .updatePatient(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<String>>() {
                    @Override
                    protected void onSuccess(BaseModel<String> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 删除就诊人
     */
    public static void deletePatient(final IView view, String patId) {
        // Long.parseLong runs on the caller's thread before any request is built. A null or
        // non-numeric patId throws NumberFormatException here and nothing is sent; "123" becomes
        // 123L.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .deletePatient(Long.parseLong(patId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<String>>() {
                    @Override
                    protected void onSuccess(BaseModel<String> response) {
                        // A null resp_data is replaced by the string "2", so the view always
                        // receives a non-null String. new String makes a distinct object, which
                        // only matters if the view compares it with ==.
                        String data = response.getResp_data() == null ? new String("2") : response.getResp_data();
                        view.next(data);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 设置默认就诊人
     */
    public static void setDefaultPatient(final IView view, String patId) {
        // Passes patId as a string, unlike deletePatient, which parses it to a long, so no parsing
        // error can be thrown here.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .setDefaultPatient(patId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<String>>() {
                    @Override
                    protected void onSuccess(BaseModel<String> response) {
                        // A null resp_data is replaced by the string "1", so next always receives
                        // a non-null String before complete is called.
                        String data = response.getResp_data() == null ? new String("1") : response.getResp_data();
                        view.next(data);
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * 根据doctor_id获取标签
     */
    public static void getDiseaseTag(final IView view) {
        // Sends no caller-supplied parameters and delivers the list of DiseaseModel, or null, to
        // the view; onFinal is empty.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDiseaseTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<DiseaseModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 根据doctor_id获取标签2
     */
    public static void getDiseaseTag2(final IView view) {
        // Same as getDiseaseTag but through Api.getDiseaseTag2; both deliver the same list type.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getDiseaseTag2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<DiseaseModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<DiseaseModel>> response) {
                        view.next(response.getResp_data());
                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }

    /**
     * 设置预约开始和预约截止时间/挂号金额/挂号限号
     */
    public static void getBespeak(final IView view, Map<String,String> map) {
        // Forwards the caller's map to Api.getBespeak and delivers an AppointCalenderModel, the
        // same type the calendar methods produce.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getBespeak(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<AppointCalenderModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<AppointCalenderModel> response) {
                        view.next(response.getResp_data());

                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
    /**
     *获取首页滚动通知
     */
    public static void getHeadNewsList(final IView view) {
        // Fetches the home page notices as a plain list of strings; there are no request
        // parameters and no complete callback.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getHeadNewsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<String>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<String>> response) {
                        view.next(response.getResp_data());

                    }

                    @Override
                    protected void onFinal() {

                    }
                });
    }
}
