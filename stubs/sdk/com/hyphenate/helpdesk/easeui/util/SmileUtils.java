// Stand-in for the Hyphenate easeui SmileUtils, written from its callers (the comment and question
// adapters, ChatRowRecommend): the text as a Spannable; the stand-in has no smiley images, so the
// text stays as written. A null text gives an empty one (server contents may be null).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
