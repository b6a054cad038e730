/*
 * Starts the third-party libraries the app depends on, in one call from init. It configures
 * sharing and analytics, starts the chat helper and push, and sets up the image loader with its
 * caches last. debugModel only turns on share logging and flips the analytics config's final flag;
 * analytics and push debug output stay off either way.
 */
package com.ralbevan.patient.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralbevan.patient.common.ChatHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.io.File;

public class AppSDKinit {


    /**
     * 初始化第三方插件
     */
    public static void init(Context ctx, boolean debugModel) {
        // These two follow debugModel, unlike the analytics and push debug switches below, which
        // are always false.
        Config.DEBUG = debugModel;
        Log.LOG = debugModel;
        // Obtains the share instance early so it is created with this context.
        UMShareAPI.get(ctx);

        MobclickAgent.setDebugMode(false);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(ctx, "YOUR_UMENG_APP_KEY", CommonUtils.getChannel(ctx), MobclickAgent.EScenarioType.E_UM_NORMAL, !debugModel));
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        // Page timing is tracked per page by the app's own code, since automatic Activity tracking
        // is switched off just above.
        MobclickAgent.setCheckDevice(false);

        // 初始化聊天
        ChatHelper.getInstance().init(ctx);
        //极光推送
        JPushInterface.setDebugMode(false);
        // Debug mode is set before init so it applies from the start.
        JPushInterface.init(ctx);


        // 初始化图片加载库
        initImageLoader(ctx);
    }


    /**
     * ImageLoader初始化
     */
    private static void initImageLoader(Context ctx) {
        // Screen size bounds how large decoded images kept in memory can be.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        // Images are cached on disk in an imageloader folder under the app's cache path.
        File cacheDir = StorageUtils.getOwnCacheDirectory(ctx.getApplicationContext(),
                Constants.getCachePath() + "/imageloader");

        // Two loader threads run just below normal priority; LIFO loads the most recently
        // requested image first, each image is kept in memory at one size only, and the disk cache
        // has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx.getApplicationContext())
                .memoryCacheExtraOptions(dm.widthPixels, dm.heightPixels)
                .threadPoolSize(2) // 线程池大小
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache()) // 内存管理策略
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        // Must run before any ImageLoader display call, which is why init calls this during
        // startup.
        ImageLoader.getInstance().init(config);
    }

}
