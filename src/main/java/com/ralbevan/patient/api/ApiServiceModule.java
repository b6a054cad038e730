/*
 * Builds and holds the one OkHttp client and Retrofit instance that turn Retrofit interfaces such
 * as Api into working services. getmInstance runs the private constructor once; it configures TLS
 * through a trust manager that delegates to the platform default, sets timeouts and retry, and
 * adds an interceptor. That interceptor stamps every request with identity headers and a
 * timestamp-based signature. initHeaders can later replace both shared objects, and getApi and
 * getJsonApi read whichever ones are current, so getmInstance or initHeaders must run before
 * either of them.
 */
package com.ralbevan.patient.api;

import android.content.Context;

import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.api.conveter.JsonConverterFactory;
import com.ralbevan.patient.utils.Base64;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MD5Util;
import com.ralbevan.patient.utils.MyShareprefrence;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceModule {

    //正式服务器的地址
     private static final String BASETESTURL = System.getProperty("patient.api", "http://app.patientservice.example/3C/");

    public static final String GOLD_RULES= BASETESTURL +"/mobile/goldProtocol.html";
    public static final String VIP= BASETESTURL +"/mobile/vipApply.html";
    private static final String appkey = "";
    private static final String md5_prefix = "";
    /**
     * Generated once when the class loads, so every request in one process run sends the same IMEI
     * header, and a new value appears after the process restarts.
     */
    private static final String RandomUUID = UUID.randomUUID().toString();

    private static final String secret = "YOUR_SECRET";


    /**
     * These static fields are shared by getApi, getJsonApi and the interceptor setup, stay null
     * until getmInstance or initHeaders runs, and are overwritten by each initHeaders call.
     */
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    private static ApiServiceModule mInstance = null;

    private ApiServiceModule() {
        SSLContext sslcontext = null;
        try {
            sslcontext = SSLContext.getInstance("TLS");
            TrustManager tm[] = {new MyX509TrustManager()};
            // Null key managers mean no client certificate is offered; server certificates are
            // judged only by MyX509TrustManager.
            sslcontext.init(null, tm, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpLoggingInterceptor.Level OKHTTP_LEVEL = HttpLoggingInterceptor.Level.NONE;
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before AddCookiesInterceptor adds headers and query parameters.
        // retryOnConnectionFailure lets OkHttp repeat a request after a connection-level failure.
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslcontext.getSocketFactory())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(OKHTTP_LEVEL))
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new AddCookiesInterceptor(MyApplication.mContext))
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) // 失败重发
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();


        retrofit = new Retrofit.Builder()
                .baseUrl(BASETESTURL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiServiceModule getmInstance() {
        if (null == mInstance) {
            mInstance = new ApiServiceModule();
        }
        return mInstance;
    }


    public <T> T getApi(Class<T> tClass) {
        // Creates a new proxy from the current retrofit on each call. A proxy obtained before
        // initHeaders keeps using the old client, while one obtained afterwards uses the new one.
        return retrofit.create(tClass);
    }


    public void initHeaders(Context context) {
        HttpLoggingInterceptor.Level OKHTTP_LEVEL = HttpLoggingInterceptor.Level.NONE;
        // Rebuilds the client with the interceptor bound to the given context instead of
        // MyApplication.mContext. No sslSocketFactory or retry flag is set, so OkHttp's defaults
        // apply to those settings.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(OKHTTP_LEVEL))
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASETESTURL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }


    private class AddCookiesInterceptor implements Interceptor {

        private Context context;

        public AddCookiesInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Device clock plus MyApplication.timeUnit, as a decimal string; for example 1000000
            // plus 500 gives "1000500". The same value feeds the sign, the Authorization header
            // and the timestamp query parameter.
            String timestamp = (System.currentTimeMillis() + MyApplication.timeUnit ) + "";
            String sign = MD5Util.MD5(timestamp + "").toLowerCase(); //MD5签名
            // Authorization carries the lowercase MD5 hex of the timestamp, Base64-encoded, while
            // the sign query parameter carries the same digest without the Base64 step.
            String encodes_sign = Base64.encode((MD5Util.MD5(timestamp).toLowerCase()).getBytes()); //MD5之后再BASE64编码


            Request request = chain.request();

            Request.Builder builder = request.newBuilder();

            // The UUID and TOKEN values are read on every request, so a login that stores new
            // values takes effect on the next call without rebuilding the client.
            String UUID = MyShareprefrence.getInstance().getStringData("UUID");
            String TOKEN = MyShareprefrence.getInstance().getStringData("TOKEN");
            builder.addHeader("Authorization", "Basic " + encodes_sign);
            builder.addHeader("IMEI", RandomUUID);
            builder.addHeader("UKEY", UUID);
            builder.addHeader("UTOKEN", TOKEN);


            //添加时间戳和签名参数
            if (request.url().toString().contains("?")) {
                // The URL already has a query, so the pairs are joined with an ampersand; for
                // example ...info/?hospital_id=3 becomes
                // ...info/?hospital_id=3&timestamp=1000500&sign=<md5>.
                builder.url(request.url() + "&timestamp=" + timestamp + "&sign=" + sign);
            } else {
                builder.url(request.url() + "?timestamp=" + timestamp + "&sign=" + sign);
            }

            //只记录请求头名称，不记录凭证
            ILog.d("OkHttp: --> Header",builder.build().headers().names().toString());


            // The original request is discarded; only the rebuilt copy with the added headers and
            // parameters goes down the chain.
            return chain.proceed(builder.build());
        }
    }

    /**
     *  服务器返回JSON数据
     */
    public static <T> T getJsonApi(Class<T> tClass) {
        // Builds a new Retrofit on every call, sharing the current okHttpClient but decoding
        // replies with the project's JsonConverterFactory instead of Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASETESTURL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        return retrofit.create(tClass);
    }


    private class MyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    //委托给系统默认的证书校验
    private class MyX509TrustManager implements X509TrustManager {

        private final X509TrustManager defaultTrustManager;

        /**
         * Uses the platform's default trust store (a null KeyStore) and keeps the first X509
         * manager found, throwing KeyStoreException if there is none. The constructor leaves the
         * SSLContext setup through the catch block when it throws.
         */
        MyX509TrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (found == null) {
                throw new KeyStoreException("No default X509TrustManager");
            }
            defaultTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each check is passed straight to the platform manager, so certificate acceptance
            // matches the device's default chain validation.
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }
}
