// Stand-in for the Hyphenate chat SDK's PathUtil, written from its caller ChatHelper: initDirs makes
// the folder where the chat files of an app key and user would go, under the app's files folder.
package com.hyphenate.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(String appKey, String user, Context context) {
        File dir = new File(context.getFilesDir(), TextUtils.isEmpty(appKey) ? "chat" : appKey);
        if (!TextUtils.isEmpty(user)) {
            dir = new File(dir, user);
        }
        dir.mkdirs();
    }
}
