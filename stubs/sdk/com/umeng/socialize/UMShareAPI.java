// Stand-in for the Umeng share SDK's UMShareAPI, written from its callers (AppSDKinit, the screens'
// onActivityResult): plain. No platform app returns a result here, so onActivityResult has
// nothing to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
