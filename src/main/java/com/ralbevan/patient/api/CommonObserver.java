/*
 * Routes each RxJava result by the status in the server reply. A BaseModel with status "OK" goes
 * to the subclass's onSuccess, and status "000" ends the session and opens the login screen. Any
 * non-empty info text is then toasted. Completion and error both lead to onFinal, so subclasses
 * put their cleanup there.
 */
package com.ralbevan.patient.api;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.user.ui.LoginActivity;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;

import rx.Observer;

public abstract class CommonObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
        onFinal();
    }

    @Override
    public void onError(Throwable e) {
        ILog.i(e.toString());
        onFinal();
    }

    @Override
    public void onNext(T result) {

        // Results that are not a BaseModel are dropped without calling onSuccess.
        if (result instanceof BaseModel) {
            BaseModel model = (BaseModel) result;

            if ("OK".equals(model.getResp_status())) {
                onSuccess(result);
            } else if ("000".equals(model.getResp_status())) {
                ToastUtil.showToast(model.getResp_info(), Toast.LENGTH_SHORT);
                CommonUtils.clearCache(MyApplication.mContext);
                MyShareprefrence.getInstance().setBooleanValue("LOGGED_IN", false);
                Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
                // The activity is started from the application context rather than from an
                // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.mContext.startActivity(intent);
            }

            String msg = model.getResp_info();
            // The "000" case already toasted its info above, so it is excluded here; for "OK" and
            // any other status the info is toasted after onSuccess returns.
            if (!TextUtils.isEmpty(msg) && !"000".equals(model.getResp_status())) {
                ToastUtil.showToast(msg);
            }

        }
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFinal();
}
