// Stand-in for Google App Indexing's AppIndex, written from its caller BaseActivity: the API to add
// to a GoogleApiClient and the AppIndexApi whose start/end every screen calls (plain no-ops).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
