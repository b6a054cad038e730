// Stand-in for the Gensee live SDK's GSImplQaView, written from QaFragment (which inflates it from
// XML and hands it to Player.setGSQaView). The stand-in plays no live content, so the view
// shows a plain centred "问答" (or the android:text the layout gives).
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GSImplQaView extends TextView {

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(getText())) {
            setText("问答");
            setTextColor(Color.GRAY);
        }
    }
}
