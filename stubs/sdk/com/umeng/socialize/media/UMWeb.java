// Stand-in for the Umeng share SDK's UMWeb: a web page card to share (link, title, description,
// thumbnail), as SettingActivity and MyShareBoardlistener build it. It holds what it is given.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
