/*
 * Carries one page's icon, link and title into the share board's click callback and builds a Umeng
 * ShareAction for whichever platform the user picks, reporting the result to the given
 * UMShareListener.
 */
package com.ralbevan.patient.common;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Shares a page to the platform chosen on the share board: Sina gets the title and the link as
 * text, the others get the page as a web card.
 */
public class MyShareBoardlistener implements ShareBoardlistener {
    private Activity mContext;
    private String icon;
    private String url;
    private String title;
    private UMShareListener shareListener;

    public MyShareBoardlistener(Activity mContext, String icon, String url, String title, UMShareListener shareListener) {
        this.mContext = mContext;
        this.icon = icon;
        this.url = url;
        this.title = title;
        this.shareListener = shareListener;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // For Sina the link goes inside the text, joined straight after the title with no
        // separator, so title "AB" and url "CD" give "ABCD"; the icon is attached as an image.
        if (share_media == SHARE_MEDIA.SINA) {
            new ShareAction(mContext).setPlatform(share_media)
                    .withMedia(new UMImage(mContext, icon))
                    .withText(title + url)
                    .setCallback(shareListener)
                    .share();
        } else {
            // Every other platform gets a web card whose title and description are both the title,
            // with the icon as its thumbnail.
            new ShareAction(mContext).setPlatform(share_media)
                    .withMedia(new UMWeb(url, title, title, new UMImage(mContext, icon)))
                    .setCallback(shareListener)
                    .share();
        }
    }
}
