// Stand-in for the Umeng share SDK's UMImage: the picture of a share, a drawable resource
// (SettingActivity) or an image URL (MyShareBoardlistener). It holds what it is given; nothing is
// sent anywhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
