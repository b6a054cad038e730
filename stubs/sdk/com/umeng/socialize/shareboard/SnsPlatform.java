// Stand-in for the Umeng share SDK's SnsPlatform: the share board entry that was picked, handed to
// ShareBoardlistener.onclick (its callers only pass it on): the platform and the name shown.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    private final SHARE_MEDIA platform;
    private final String showWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        this.platform = platform;
        this.showWord = showWord;
    }
}
