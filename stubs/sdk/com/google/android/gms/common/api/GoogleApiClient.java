// Stand-in for Google Play services' GoogleApiClient, written from its caller BaseActivity (built
// with AppIndex.API, connect in onStart, disconnect in onStop): plain no-ops that never throw;
// there are no Google services here.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }

    private GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }
}
