/*
 * Turns a button into a verification-code sender with a countdown on its own label.
 * request_verifyCode disables the button, asks the API for a code for the given mobile number and
 * type on an IO thread, and handles the reply on the main thread. On success it shows a toast and
 * starts a 60-second timer that counts down on the label and re-enables the button when done.
 * Otherwise onFinal restores the send label and enables the button.
 */
package com.ralbevan.patient.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ralbevan.patient.R;
import com.ralbevan.patient.api.Api;
import com.ralbevan.patient.api.ApiServiceModule;
import com.ralbevan.patient.api.CommonObserver;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodeButton extends AppCompatButton {
    /**
     * Kept from whichever constructor ran, for string lookups in the timer and the observer.
     */
    private Context mContext;
    private  MyCountDownTimer countDownTimer;
    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public VerifyCodeButton(Context context) {
        super(context);
        this.mContext=context;
    }

    // Shows the remaining seconds on the button and re-enables it when done
    class MyCountDownTimer extends CountDownTimer {
        private long countDownInterval;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onFinish() {
            setEnabled(true);
            setText(R.string.u_send_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, e.g. 59500 ms with a 1000 ms interval
            // shows 59.
            setText(mContext.getString(R.string.code_button) + millisUntilFinished / countDownInterval + "S");

        }
    }

    public void request_verifyCode(String mobile,String type){
        // Disabling first blocks further taps while the request is pending.
        setEnabled(false);
        setText(R.string.getting);
        ApiServiceModule.getmInstance().getApi(Api.class).getCode(mobile,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseModel>() {
                    // Set only by onSuccess, so onFinal leaves a running countdown alone.
                    public boolean success;

                    @Override
                    protected void onSuccess(BaseModel t) {
                        success = true;
                        toast(mContext.getString(R.string.code_success));
                        // Stored in the field so a later failed request's onFinal can cancel it.
                        countDownTimer = new MyCountDownTimer(60000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFinal() {
                        if (!success) {
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                            setText(R.string.u_send_code);
                            setEnabled(true);
                        }
                    }
                });
    }
    protected void toast(String sms) {
        ToastUtil.showToast(sms);
    }

}
