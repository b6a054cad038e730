/*
 * Builds Android dialogs and returns them unshown, so the caller must call show(): a two-button
 * message box, an edit box, and a bottom-anchored edit box with a character counter. Every button
 * handler calls the matching callback method first and then dismisses the dialog. In the counted
 * variant, the limit lives in a one-element array shared by the text watcher and the dialog's
 * onStart. The limit starts at 1000 and is replaced on each start by the value the callback's
 * setInputType returns.
 */
package com.gensee.liveplay.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.liveplay.R;

/**
 * 提示消息窗口显示公用类
 * 
 */
public class DialogUtil {

    /**
     * 生成提示框
     * @param context
     * @param content 显示内容
     * @param left 左按钮显示内容
     * @param right 右按钮显示内容
     * @return
     */
    public static Dialog MsgBoxTwoNoShow(Context context, int content,
                                         int left, int right, DialogCallBack back) {
        // Resolves the three string resource ids through the context's Resources and delegates to
        // the String overload. An unknown id makes getString throw Resources.NotFoundException
        // before any dialog is built.
        Resources mResources = context.getResources();
        return MsgBoxTwoNoShow(context,
                mResources.getString(content),
                mResources.getString(left),
                mResources.getString(right),
                back);
    }

    /**
     * 生成提示框
     * @param context
     * @param content 显示内容
     * @param left 左按钮显示内容
     * @param right 右按钮显示内容
     * @param back 回调
     * @return
     */
    public static Dialog MsgBoxTwoNoShow(Context context, String content,
                                         String left, String right, DialogCallBack back) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        dialog.setContentView(layout);

        Button btnSend = layout.findViewById(R.id.btn_send);
        Button btnCancel = layout.findViewById(R.id.btn_cancel);
        TextView contentView = layout.findViewById(R.id.tv_content);

        contentView.setText(content);
        btnSend.setText(left);
        btnCancel.setText(right);

        btnSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The message box has no input field, so the left action always receives an empty
                // string.
                back.leftAction("");
                // The callback runs before dismiss, so it still sees the dialog open.
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back.rightAction();
                dialog.dismiss();
            }
        });
        // Width is four fifths of the screen width in pixels, multiplied before dividing: 1080
        // gives 4320 / 5 = 864. It is written into the window's attributes before the caller shows
        // the dialog.
        dialog.getWindow().getAttributes().width = context.getResources()
                .getDisplayMetrics().widthPixels * 4 / 5;
        return dialog;
    }

    /**
     * 生成编辑框
     * @param context
     * @param content 显示内容
     * @param left 左按钮显示内容
     * @param right 右按钮显示内容
     * @param back 回调
     * @return
     */
    public static Dialog EditBoxShow(Context context, String content,
                                         String left, String right, DialogCallBack back) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.common_edit_dialog_layout, null);
        dialog.setContentView(layout);

        Button btnSend = layout.findViewById(R.id.btn_send);
        Button btnCancel = layout.findViewById(R.id.btn_cancel);
        TextView contentView = layout.findViewById(R.id.tv_content);
        final EditText editText = layout.findViewById(R.id.et_content);

        contentView.setText(content);
        btnSend.setText(left);
        btnCancel.setText(right);

        btnSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read at click time, so the left action gets whatever is in the field
                // when the button is pressed.
                String txt = editText.getText().toString();
                back.leftAction(txt);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back.rightAction();
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().width = context.getResources()
                .getDisplayMetrics().widthPixels * 4 / 5;
        return dialog;
    }

    /**
     * 生成编辑框，含输入字数显示
     * @param context
     * @param content 输入框初始内容
     * @param title 提示文字
     * @param left 左按钮显示内容
     * @param right 右按钮显示内容
     * @param back 回调
     * @return
     */
    public static Dialog EditBoxShow(final Context context, String content, String title,
                                         String left, String right, final EditDialogCallBack back) {
        View layout = LayoutInflater.from(context).inflate(R.layout.common_edit_dialog_layout2, null);
        // A one-element array lets the anonymous watcher and the dialog subclass share a limit
        // that onStart can overwrite after both are created. 1000 applies only until the first
        // onStart.
        final int count[] = { 1000 };

        final Button btnSend = layout.findViewById(R.id.btn_send);
        Button btnCancel = layout.findViewById(R.id.btn_cancel);
        TextView contentView = layout.findViewById(R.id.tv_content);
        final TextView inputCount = layout.findViewById(R.id.input_count);
        final TextView inputType = layout.findViewById(R.id.input_type);
        final EditText editText = layout.findViewById(R.id.et_content);

        contentView.setText(title);
        editText.setText(content);
        btnSend.setText(left);
        btnCancel.setText(right);

        // The watcher is added after the initial setText; onStart checks the initial content
        // against the limit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // Past the limit, a toast is posted to the field's message queue and send is
                // disabled. Each further edit while still over the limit posts another toast.
                if(s.length() > count[0]){
                    editText.post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(context, "输入文字字数超出限制",Toast.LENGTH_SHORT).show();
                        }
                    });
                    btnSend.setEnabled(false);
                }else{
                    btnSend.setEnabled(true);
                }
                // Shows the length against the current limit. For example, 1001 characters with a
                // limit of 1000 shows "1001/1000" while send stays disabled.
                inputCount.setText((s.length() > 0 ? s.length() : 0) +"/"+ count[0]);
            }
        });
        // The anonymous subclass hooks onStart, so the limit and counter are refreshed every time
        // the dialog is started, not just once at creation.
        final Dialog dialog = new Dialog(context, R.style.EditDialogStyle){
            protected void onStart (){
                super.onStart();
                // The callback configures the field and the type label, and its return value
                // becomes the limit used by both the counter and the watcher.
                count[0] = back.setInputType(editText, inputType);
                // Counts the current text. For example, "abc" with a limit of 200 shows "3/200",
                // and empty text shows "0/200"; text over the limit disables send.
                inputCount.setText(editText.length() +"/"+ count[0]);
                btnSend.setEnabled(editText.length() <= count[0]);
            }
        };
        dialog.setContentView(layout);

        btnSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String txt = editText.getText().toString();
                back.leftAction(txt);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                back.rightAction();
                dialog.dismiss();
            }
        });
        // Unlike the other two builders, this dialog spans the full window width and sits at the
        // bottom of the screen.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * 弹出框带编辑功能回调接口
     */
    public interface EditDialogCallBack {
        /**
         * Receives the typed text from the send button, or an empty string from the message box.
         */
        public void leftAction(String content);

        /**
         * Called from the cancel button before the dialog is dismissed.
         */
        public void rightAction();

        /**
         * Called from onStart with the dialog's field and type label. It must return the maximum
         * character count, which the counter displays and the send button enforces.
         */
        public int setInputType(EditText et,TextView tv);
    }

    /**
     * 弹出框回调接口
     */
    public interface DialogCallBack {
        /**
         * Used by the message box and the plain edit box. The left action gets the field's text,
         * or an empty string when there is no field.
         */
        public void leftAction(String content);

        public void rightAction();
    }
}
