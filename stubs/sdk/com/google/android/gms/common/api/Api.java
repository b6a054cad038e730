// Stand-in for Google Play services' Api: the type of an API handed to GoogleApiClient.Builder.addApi
// (BaseActivity adds AppIndex.API). Holds nothing.
package com.google.android.gms.common.api;

public final class Api {
}
