// Stand-in for Google App Indexing's AppIndexApi: start/end of a screen view that BaseActivity
// reports in onStart/onStop. Plain no-ops that never throw: nothing is indexed here.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {

    AppIndexApi() {
    }

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
