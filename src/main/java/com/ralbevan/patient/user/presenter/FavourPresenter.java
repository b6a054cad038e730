/*
 * Supplies coupon lists to an IListView, either as locally built sample entries or as data fetched
 * from the server. loadBespeak fills a fresh list with ten FavourModule entries and hands it over
 * at once, as a refresh or an append depending on isRefresh. getFavour runs the request on an IO
 * thread and delivers its result on the Android main thread, always as a refresh, calling
 * complete() from onFinal.
 */
package com.ralbevan.patient.user.presenter;

import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.common.IListView;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.model.FavourModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的优惠
 */

public class FavourPresenter {

    private List<FavourModule> list = null;
    /**
     * Holds three states so that the index from nextInt(3), which is 0, 1 or 2, always falls
     * inside the array.
     */
    private String[] useType = {"Unuse", "Used", "False"};



    public void loadBespeak(boolean isRefresh, IListView listView) {

        //假数据测试
        list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            FavourModule favourModule = new FavourModule();
            favourModule.setMoney("100");
            // Each entry draws its own state, so a run can give, say, Used, Unuse, Unuse, False
            // and so on.
            int randomTemp = new Random().nextInt(3);
            favourModule.setUseState(useType[randomTemp]);//使用状态
            favourModule.setFavourType(new Date().toLocaleString());//优惠卷类型
            list.add(favourModule);
        }

        listView.onListDataLoaded(isRefresh,list);


    }


    public void getFavour(IListView receListView){
        ApiServiceModule.getmInstance()
                .getApi(Api.class)
                .findFavour()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel<List<FavourModule>>>() {
                    @Override
                    protected void onSuccess(BaseModel<List<FavourModule>> result) {
                        // When resp_data is null, no data is delivered and the view only gets
                        // complete() from onFinal.
                        if(result.getResp_data()!=null){
                            receListView.onListDataLoaded(true,result.getResp_data());
                        }
                    }

                    @Override
                    protected void onFinal() {
                        receListView.complete();
                    }
                });
    }
}
