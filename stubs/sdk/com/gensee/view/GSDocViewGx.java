// Stand-in for the Gensee live SDK's GSDocViewGx, written from DocFragment (which inflates it from
// XML and hands it to Player.setGSDocViewGx). The stand-in plays no live content, so the view
// shows a plain centred "文档" (or the android:text the layout gives).
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GSDocViewGx extends TextView {

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(getText())) {
            setText("文档");
            setTextColor(Color.GRAY);
        }
    }
}
