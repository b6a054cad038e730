package com.ralbevan.patient.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 说明：图片下载的工具类
 */
public class DownPicUtil {

    /**
     * 下载图片的方法
     *
     * @param context 上下文
     * @param picUrl  图片的下载路径
     */
    public static void downPic(Context context, String picUrl, DownFinishListener downFinishListener) {
        // Files go into a "Picture" folder under the app's external cache dir, or its internal one
        // while external storage is unavailable. mkdir creates only that last level, so the cache
        // dir itself must already exist.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        String cachePath = cacheDir.getAbsolutePath();
        File file = new File(cachePath + File.separator + "Picture");
        if (!file.exists()) {
            file.mkdir();
        }
        loadPic(file.getAbsolutePath(), picUrl, downFinishListener);
    }

    /**
     * 下载图片的方法
     *
     * @param filePath 本地文件夹
     * @param url      图片的下载路径
     */
    private static void loadPic(final String filePath, final String url, final DownFinishListener downFinishListener) {
        ILog.e("下载图片的url", url);
        // doInBackground runs off the main thread, and onPostExecute runs on the main thread. The
        // listener and the toast therefore run on the UI thread.
        new AsyncTask<Void, Void, File>() {
            InputStream input;
            OutputStream output;
            String fileName;

            @Override
            protected File doInBackground(Void... params) {
                String[] split = url.split("/");
                fileName = split[split.length - 1];
                // The saved name is the current time in milliseconds plus ".jpg". Two calls in the
                // same millisecond map to one file, and the second returns it early at the exists
                // check.
                File savePicFile = new File(filePath + File.separator + System.currentTimeMillis() + ".jpg");
                if (savePicFile.exists()) {
                    return savePicFile;
                }
                // On an exception the partial file is deleted, so onPostExecute, which decides
                // success by the file's existence, reports it as not found.
                try {
                    input = new URL(url).openStream();
                    if (input == null) {
                        return null;
                    }
                    output = new FileOutputStream(savePicFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    savePicFile.delete();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (output != null) {
                        try {
                            output.flush();
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return savePicFile;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                // Success is judged only by whether the file exists on disk.
                if (file.exists()) {
                    downFinishListener.getDownPath(file);
                } else {
                    ToastUtil.showToast("图片找不到了呢...");
                }
            }
        }.execute();
    }

    /**
     * 下载结束的监听
     */
    public interface DownFinishListener {
        void getDownPath(File file);
    }
}
