// Stand-in for the Gensee live SDK's GSImplVoteView, written from VoteFragment (which inflates it from
// XML and hands it to Player.setGSVoteView). The stand-in plays no live content, so the view
// shows a plain centred "投票" (or the android:text the layout gives).
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GSImplVoteView extends TextView {

    public GSImplVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(getText())) {
            setText("投票");
            setTextColor(Color.GRAY);
        }
    }
}
