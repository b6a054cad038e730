// Stand-in for the Hyphenate helpdesk SDK's Callback: the result of createAccount/login/logout, as
// ChatHelper implements it.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
