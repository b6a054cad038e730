/*
 * Wraps the three appointment calls on Api: a paged list, one appointment's details and a
 * cancellation. Each request retries on error, runs on the io scheduler and delivers to the main
 * thread through CommonObserver. On success the response data goes to the view. Its onFinal hook
 * is forwarded as view.complete(). Only the list call keeps a per-call parameter (start) that
 * shapes what the view receives; the detail and cancel calls are static and hold no state.
 */
package com.ralbevan.patient.service.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.model.ReservationModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.service.model.BespeakModel;
import com.ralbevan.patient.utils.Constants;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServicePresenter {

    /**
     * Default page size sent as "rows" by the public list overloads.
     */
    public static final  int BESPEAK_PAGE_SIZE = 20;

    /**
     * Loads the first page, so the view is told the list is fresh.
     */
    public void loadBespeak(IListView view) {
        loadBespeak(view, 0);
    }

    public void loadBespeak(IListView view,int start) {
        loadBespeak(view,start,BESPEAK_PAGE_SIZE);
    }

    /**
     * The map from Constants.getMap gains start and rows before the request. For example, start 40
     * with rows 20 sends start=40 and rows=20.
     */
    private void loadBespeak(final IListView view,final long start,final int rows) {
        Map<String, String> map = Constants.getMap();
        map.put("start", String.valueOf(start));
        map.put("rows", String.valueOf(rows));
        // retry(3) resubscribes up to three more times on error, so a failing call makes at most
        // four attempts before CommonObserver sees the error.
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getBespeakList(map)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<BespeakModel>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<BespeakModel>> baseModel) {
                        // The first argument is true only when start is 0, marking the first page.
                        view.onListDataLoaded(start==0, baseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * Static, so it needs no presenter instance; the ReservationModel from the response goes to
     * view.next.
     */
    public static void loadBespeakInfo(final IView view,String id) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .getBespeakDetail(id)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<ReservationModel>>() {
                    @Override
                    protected void onSuccess(BaseModel<ReservationModel> baseModel) {
                        view.next(baseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }

    /**
     * Sends the cancel request for the given id and passes the string response data to view.next.
     */
    public static void cancleBespeak(final IView view,String id) {
        ApiServiceModule.getmInstance().getApi(Api.class)
                .cancleBespeak(id)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<String>>() {
                    @Override
                    protected void onSuccess(BaseModel<String> baseModel) {
                        view.next(baseModel.getResp_data());
                    }

                    @Override
                    protected void onFinal() {
                        view.complete();
                    }
                });
    }
}
