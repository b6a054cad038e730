/*
 * Shows messages through one reused Toast with a custom layout, updating its text in place instead
 * of building a new Toast each time. setContext must be called first; with no context, the String
 * overloads of showToast do nothing. The toast is shown only while CommonUtils.isAppRuningBack
 * reports false; otherwise any pending toast is cancelled.
 */
package com.ralbevan.patient.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevan.patient.R;

import java.lang.reflect.Field;

public class ToastUtil {
    /**
     * The TextView inside the inflated layout, which setText writes into; it stays null until the
     * first toast is built.
     */
    private static TextView textView;

    public static void setContext(Context mContext) {
        context = mContext;
    }

    private static Context context;

    private static Toast mToast = null;

    public static void showToast(String msg) {
        try {
            if (context != null) {
                if (mToast == null)
                    mToast = getToast(msg);
                else {
                    setText(msg);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                if (!CommonUtils.isAppRuningBack(context))
                    mToast.show();
                else
                    mToast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String msg, int length) {
        try {
            if (context != null) {
                if (mToast == null)
                    mToast = getToast(msg);
                else
                    setText(msg);
                // length goes straight to setDuration, so it should be Toast.LENGTH_SHORT or
                // Toast.LENGTH_LONG.
                mToast.setDuration(length);
                if (!CommonUtils.isAppRuningBack(context))
                    mToast.show();
                else
                    mToast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Toast getToast(String msg){
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        View view = View.inflate(context, R.layout.layout_toast, null);
        toast.setView(view);
        textView = view.findViewById(R.id.tv_content);
        // Anchored at the bottom of the screen and raised 200 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        setText(msg);
        return toast;
    }

    private static void setText(String text){
        if (textView != null)
            textView.setText(text);
    }

    /**
     * Resolves the string resource through the stored context, so unlike the String overload this
     * throws if setContext was never called.
     */
    public static void showToast(int msg) {
        showToast(context.getResources().getString(msg));
    }

    /**
     * Dialog是否可以取消的方法
     *
     * @param dialog
     * @param flag
     */
    public static void isCancelable(DialogInterface dialog, boolean flag) {
        try {
            // Sets the private mShowing field declared on the dialog's direct superclass, such as
            // Dialog for an AlertDialog. Dialog skips its dismiss work while mShowing is false, so
            // passing false keeps the dialog open after a button press, and passing true lets it
            // close. Failures are caught and printed.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
