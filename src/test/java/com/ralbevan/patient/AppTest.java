package com.ralbevan.patient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.server.StandInServer;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one server stand-in for the test JVM on a free port, and the app's
 * base URL (the patient.api setting) pointed at it before the app makes its first request.
 */
public abstract class AppTest {
    protected static final StandInServer server;

    static {
        try {
            server = new StandInServer(0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("patient.api", server.apiUrl());
    }

    /**
     * Each test gets a new Application from Robolectric, but the app keeps its preferences and
     * its toast in statics: forget them, so the next test starts as a fresh install. ButterKnife
     * turns clicks off until the main looper runs its re-enable post, which a test that ends
     * after a click never runs: turn them on again.
     */
    @After
    public void forgetAppStatics() throws Exception {
        for (String name : new String[]{"instance", "share"}) set(MyShareprefrence.class, name, null);
        set(ToastUtil.class, "mToast", null);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A user with a session on the server, stored in the app as a login leaves it (TOKEN, UUID,
     * PHONE, LOGGED_IN); the account is made on first use, with password "123456".
     */
    protected static JsonObject loggedIn(String phone) {
        JsonObject user;
        synchronized (server) {
            user = server.find("users", "phone", phone);
            if (user == null) user = server.addUser(phone, Constants.getPwdMd5("123456"), "用户" + phone.substring(7));
        }
        MyShareprefrence prefs = MyShareprefrence.getInstance();
        prefs.setStringData(StandInServer.str(user, "utoken"), "TOKEN");
        prefs.setStringData(StandInServer.str(user, "user_id"), "UUID");
        prefs.setStringData(phone, "PHONE");
        prefs.setBooleanValue("LOGGED_IN", true);
        return user;
    }

    /** The text of the app's last toast (ToastUtil's own view), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** The first view of that type at or below root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page the stand-in answers that address with, sent with those headers (or none). */
    protected static String page(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) request.headers(Headers.of(headers));
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /**
     * The list's first page has come and was its last (shorter than a page): no load of it is
     * left in flight to drop a reload or to overwrite what a later answer shows.
     */
    protected static boolean noMorePages(RecyclerView list) {
        return !((BaseAdapter<?>) list.getAdapter()).isHasMore();
    }

    /**
     * Runs the act while the server stores each request of that route but its answer is lost (a
     * 500, as on a flaky network), until the app has logged a failure.
     */
    @SuppressWarnings("unchecked")
    protected static void whileAnswersAreLost(String route, Runnable act) throws Exception {
        Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StandInServer.Handler stores = ((Map<String, StandInServer.Handler>) routes.get(server)).get(route);
        server.route(route, r -> {
            stores.handle(r);
            throw new IllegalStateException("answer lost");
        });
        try {
            long before = lostAnswers();
            act.run();
            assertTrue("failure reached the app", idleUntil(() -> lostAnswers() > before));
        } finally {
            server.route(route, stores);
        }
    }

    private static long lostAnswers() {
        return ShadowLog.getLogsForTag(ILog.Tag).stream().filter(log -> log.msg.contains("HTTP 500")).count();
    }

    /** Runs the paused main looper until the condition holds: answers arrive on other threads. */
    protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // lets the looper's clock run too, so frames are drawn and delayed messages arrive
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
