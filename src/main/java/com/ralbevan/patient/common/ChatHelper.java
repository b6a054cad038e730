/*
 * Singleton around the helpdesk chat SDK that ties the chat session to the app's own login. init
 * configures the client, and only if the SDK starts does it set up the UI provider, directories,
 * avatar and notification providers and a message listener. loggedInChatService compares the
 * stored user id with the current chat user and logs out a different account. It then creates an
 * account whose password is the id plus a fixed suffix, and logs in instead when the account
 * already exists. Each successful chat login then requests user info.
 */
package com.ralbevan.patient.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.util.UserUtil;
import com.hyphenate.util.PathUtil;
import com.ralbevan.patient.R;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ChatHelper {

    /**
     * 聊天账号密码后缀
     */
    private static final String CHAT_PASSWORD_SUFFIX = "YOUR_CHAT_PASSWORD_SUFFIX";
    private ChatClient.ConnectionListener connectionListener;
    private static final String TAG = "DemoHelper";
    protected ChatManager.MessageListener messageListener = null;
    private UIProvider uiProvider;
    /**
     * Counts network failures of createAccount; it goes back to zero only when an account is
     * created.
     */
    private int networkRetries;

    /**
     * Singleton instance
     */
    public static ChatHelper instance = new ChatHelper();
    // default tenantId
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "YOUR_TENANT_ID";

    // default appkey
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APP_KEY";

    private ChatHelper() {
    }

    public synchronized static ChatHelper getInstance() {
        return instance;
    }


    /**
     * init helper
     *
     * @param context init the instance of context
     */
    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options();

        options.setAppkey(DEFAULT_CUSTOMER_APPKEY);

        // 指定租户ID
        options.setTenantId(DEFAULT_CUSTOMER_ACCOUNT);
        // 配置推送id/secret
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 配置推送应用ID
        options.setHuaweiPushAppId("YOUR_HUAWEI_PUSH_APP_ID");
        // 初始化
        if (ChatClient.getInstance().init(context, options)) {
            // debug mode，发布的时候改为false
            ChatClient.getInstance().setDebugMode(false);
            // init method provided by easeui
            uiProvider = UIProvider.getInstance();
            // uiProvider is assigned only on this path, so pushActivity, popActivity and
            // getNotifier need a successful init first.
            uiProvider.init(context);
            PathUtil.getInstance().initDirs(null, "chat", context);
            setEaseUIProvider(context);
            setGlobalListeners();
        }
    }

    private void register(final String userId) {
        // The chat password is always the user id with CHAT_PASSWORD_SUFFIX appended, so login can
        // rebuild it from the id alone.
        ChatClient.getInstance().createAccount(userId, userId.concat(CHAT_PASSWORD_SUFFIX), new Callback() {
            @Override
            public void onSuccess() {
                networkRetries = 0;
                login(userId, userId.concat(CHAT_PASSWORD_SUFFIX));
            }

            @Override
            public void onError(int code, String error) {
                switch (code) {
                    case 2:       // 网络错误：最多重试 3 次，之后等下次登录或进入咨询时再注册
                        // Example: failures with the counter at 0, 1 and 2 each retry; at 3 the
                        // test fails and the counter becomes 4, so there are at most three
                        // retries. Only success resets the counter, so a later register that meets
                        // a network error does not retry.
                        if (networkRetries++ < 3) register(userId);
                        break;
                    case 203:     // 用户已经存在
                        // An existing account (203) is treated as ready, and login uses the same
                        // derived password.
                        login(userId, userId.concat(CHAT_PASSWORD_SUFFIX));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void login(String userId, String password) {
        ChatClient.getInstance().login(userId, password, new Callback() {
            @Override
            public void onSuccess() {
                // User info is requested after every successful chat login; both view callbacks
                // are empty, so the result is not used here.
                UserPresenter presenter = new UserPresenter();
                presenter.getUserInfo(new IView<UserInfoModel>() {
                    @Override
                    public void next(UserInfoModel userInfoModel) {

                    }

                    @Override
                    public void complete() {

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                ILog.e("ChatHelper --> onProgress: " + status);
            }

            @Override
            public void onError(int code, String error) {
                ILog.e("ChatHelper --> onError: " + error);
            }
        });
    }

    public boolean isChatLoggedIn() {
        //用户是否logged in过
        boolean isLoggedIn = MyShareprefrence.isLogged();
        // The returned value is the app's stored login flag, not the chat session state; when it
        // is true, chat login starts as a side effect.
        if (!isLoggedIn) {
            return false;
        }
        //否，logged in
        loggedInChatService();
        return true;
    }

    public void loggedInChatService() {
        // No scheduler is given, so the body runs on the calling thread during subscribe().
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                final String userid = MyShareprefrence.getUUID();
                // Without a stored user id there is no chat account to bind, so nothing happens.
                if (TextUtils.isEmpty(userid)) {
                    return;
                }
                ///判断chat是否已经登录过，是：直接进入
                boolean isChatloggedBefore = ChatClient.getInstance().isLoggedInBefore();
                if (isChatloggedBefore) {
                    final String chatUser = ChatClient.getInstance().getCurrentUserName();
                    ILog.e("ChatHelper --> chatuser:" + chatUser + "  app:" + userid);
                    //判断app和chatname是否一致,否：需要退出chatservice  同：无需退出
                    if (userid.equals(chatUser)) {
                        //同
                        return;
                    }
                    //否
                    ChatClient.getInstance().logout(true, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The app login flag is read again here, after the asynchronous
                            // logout, instead of reusing the earlier value.
                            boolean isLoggedIn = MyShareprefrence.isLogged();
                            if (isLoggedIn) {
                                register(userid);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                } else {
                    // With no earlier chat session, register is called; an account that already
                    // exists is handled through the 203 branch.
                    boolean isLoggedIn = MyShareprefrence.isLogged();
                    if (isLoggedIn) {
                        register(userid);
                    }
                }
            }
        }).subscribe();
    }
    public void loggedOutChatService() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ///判断chat是否已经登录过，是：退出
                boolean isChatloggedBefore = ChatClient.getInstance().isLoggedInBefore();
                // Logout is attempted only when the SDK reports an earlier login; its callbacks
                // are empty, so failures are ignored.
                if (isChatloggedBefore) {
                    ChatClient.getInstance().logout(true, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }
        }).subscribe();
    }

    /**
     * set user's nickname and avatar
     */
    private void setEaseUIProvider(final Context context) {
        // 设置用户昵称和头像
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // Received messages show the agent's nickname and avatar; sent messages show the
                // user's logo from the cached USERINFO entry.
                if (message.direct() == Message.Direct.RECEIVE) {
                    //设置文本消息的接受方的头像为客服设置的头像
                    UserUtil.setAgentNickAndAvatar(context, message, userAvatarView, usernickView);
                } else if (message.direct() == Message.Direct.SEND) {
                    //设置发送方的头像
                    UserInfoModel userInfoModel = (UserInfoModel) MyShareprefrence.getInstance().getSpData("USERINFO");
                    // With no cached user info or an empty logo, the avatar view is left
                    // untouched.
                    if (userInfoModel != null && !TextUtils.isEmpty(userInfoModel.getLogo())) {
                        // The logo is cropped to a circle and cached on disk in all forms, and
                        // head_default is shown while it loads.
                        Glide.with(context).load(userInfoModel.getLogo()).bitmapTransform(new CropCircleTransformation(context)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.head_default).into(userAvatarView);
                    }
                }
            }
        });

        // 设置不同会话类型的消息通知,点击通知后的跳转页面,以及加载LatestText
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {
            //设置收到消息时，点击Notification后的页面
            @Override
            public Intent getLaunchIntent(Message message) {
                // Tapping a notification opens the chat screen addressed to the message's sender,
                // with user nicknames shown.
                return new IntentBuilder(context)
                        .setTargetClass(BaseChatActivity.class)
                        .setServiceIMNumber(message.getFrom())
                        .setShowUserNick(true)
                        .build();
            }

            // 设置Notification加载的LatestText
            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            // 设置Notification的标题
            @Override
            public String getTitle(Message message) {
                return null;
            }

            // 设置Notification使用的ICON
            @Override
            public int getSmallIcon(Message message) {
                return 0;
            }

            // 设置收到消息后Notification显示的文本
            @Override
            public String getDisplayedText(Message message) {
                // 文本消息中的表情替换为统一的提示文字
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // Bracketed tokens of two or three characters, such as [ab] or [abc], are
                    // replaced by one fixed label; [a] and [abcd] stay as they are.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[\u8868\u60c5]");
                }
                return message.getFrom() + ": " + ticker;
            }
        });
    }


    /**
     * set global listener
     */
    private void setGlobalListeners() {
        registerEventListener();
    }

    /**
     * 监听事件
     */
    protected void registerEventListener() {
        // A new listener is created and registered on the chat manager each time init succeeds.
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                }

            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();//获取自定义action
                }

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };

        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    public String getEventNameByNotification(Message message) {
        try {
            // Example: an attribute weichat holding {"event": {"eventName": "X"}} yields "X"; a
            // missing level, or an exception while reading, yields null.
            JSONObject extObj = message.getJSONObjectAttribute("weichat");
            if (extObj != null && extObj.has("event")) {
                JSONObject eventObj = extObj.getJSONObject("event");
                if (eventObj != null && eventObj.has("eventName")) {
                    return eventObj.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void pushActivity(Activity activity) {
        uiProvider.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        uiProvider.popActivity(activity);
    }

    public Notifier getNotifier() {
        return uiProvider.getNotifier();
    }


}
