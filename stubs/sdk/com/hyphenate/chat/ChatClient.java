// Stand-in for the Hyphenate helpdesk SDK's ChatClient, written from its caller ChatHelper: chat
// accounts are kept on this device (SharedPreferences of the context given to init).
// createAccount registers a name and password (error 203 when the name is taken); login succeeds
// for a registered name with its password and then the account stays signed in across restarts
// (isLoggedInBefore / getCurrentUserName) until logout. Callbacks run on the calling thread before
// the method returns, in the order ChatHelper chains them (createAccount -> login).
// init gives a fresh ChatManager, so the listeners registered after it are the live ones.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    public static class Options {
        String appkey;
        String tenantId;
        String mipushAppId;
        String mipushAppKey;
        String huaweiPushAppId;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setMipushConfig(String appId, String appKey) {
            this.mipushAppId = appId;
            this.mipushAppKey = appKey;
        }

        public void setHuaweiPushAppId(String appId) {
            this.huaweiPushAppId = appId;
        }
    }

    /** Told about connection changes; the stand-in has no connection to lose. */
    public interface ConnectionListener {
    }

    private static final String KEY_ACCOUNT = "account.";
    private static final String KEY_CURRENT_USER = "current_user";

    private static final ChatClient instance = new ChatClient();

    private SharedPreferences accounts;
    private boolean debugMode;
    private ChatManager chatManager = new ChatManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /** False when the options carry no app key, as then there is no place to keep accounts. */
    public synchronized boolean init(Context context, Options options) {
        if (context == null || options == null || TextUtils.isEmpty(options.appkey)) {
            return false;
        }
        this.accounts = context.getApplicationContext()
                .getSharedPreferences("chat_accounts_" + options.appkey, Context.MODE_PRIVATE);
        this.chatManager = new ChatManager();
        return true;
    }

    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void createAccount(String username, String password, Callback callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (accounts == null) {
                code = 1;
                error = "聊天服务未初始化";
            } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = 205;
                error = "用户名或密码不能为空";
            } else if (accounts.contains(KEY_ACCOUNT + username)) {
                code = 203;
                error = "用户已经存在";
            } else {
                accounts.edit().putString(KEY_ACCOUNT + username, password).commit();
            }
        }
        report(callback, code, error);
    }

    public void login(String username, String password, Callback callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (accounts == null) {
                code = 1;
                error = "聊天服务未初始化";
            } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = 205;
                error = "用户名或密码不能为空";
            } else if (!accounts.contains(KEY_ACCOUNT + username)) {
                code = 204;
                error = "用户不存在";
            } else if (!password.equals(accounts.getString(KEY_ACCOUNT + username, null))) {
                code = 202;
                error = "用户名或密码错误";
            } else {
                if (!username.equals(getCurrentUserName())) {
                    chatManager.clear();
                }
                accounts.edit().putString(KEY_CURRENT_USER, username).commit();
            }
        }
        report(callback, code, error);
    }

    public synchronized boolean isLoggedInBefore() {
        return getCurrentUserName() != null;
    }

    public synchronized String getCurrentUserName() {
        return accounts == null ? null : accounts.getString(KEY_CURRENT_USER, null);
    }

    /** Signs out and forgets that account's conversations; {@code unbindToken} has no push to unbind here. */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            if (accounts != null) {
                accounts.edit().remove(KEY_CURRENT_USER).commit();
            }
            chatManager.clear();
        }
        report(callback, 0, null);
    }

    public synchronized ChatManager getChat() {
        return chatManager;
    }

    private static void report(Callback callback, int code, String error) {
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }
}
