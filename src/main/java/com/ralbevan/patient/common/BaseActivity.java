/*
 * Base activity for the app's screens. Each instance joins a shared static list and AppManager on
 * create and leaves both on destroy, which lets exitAll finish every live screen. It also wires a
 * standard title bar and passes fragment-started activity results to every fragment and nested
 * child fragment. An App Indexing client is connected between onStart and onStop.
 */
package com.ralbevan.patient.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ralbevan.patient.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so the list spans every activity in the process; entries are removed only in
     * onDestroy.
     */
    protected static List<BaseActivity> activityList = new ArrayList<>();
    protected Activity mContext;
    public String TAG ;
    /**
     * App Indexing API client.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default layout is set here; initTitle looks up its views with null checks, so layouts
        // without a back button or title still work.
        setContentView(R.layout.activity_base);
        TAG = getLocalClassName();
        activityList.add(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    protected void exitAll() {
        for (BaseActivity ac : activityList) {
            ac.finish();
        }
    }

    protected void initTitle(int title) {
        initTitle(getString(title));
    }

    protected void initTitle(String title) {
        View back = findViewById(R.id.title_back);
        if (back != null) back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView desc = findViewById(R.id.tv_title);
        if (desc != null) desc.setText(title);

    }
    protected void initTitle(String title,String action,View.OnClickListener listener){
        // Action text and listener are applied only when the layout has tv_action; the plain title
        // setup then runs as usual.
        TextView actionTv = findViewById(R.id.tv_action);
        if (actionTv!=null) {
            actionTv.setOnClickListener(listener);
            actionTv.setText(action);
        }
        initTitle(title);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果由 Fragment 发出请求，req 的高 16 位保存请求序号（不是 Fragment 索引），低 16 位保存真实请求代码.
        FragmentManager fm = getSupportFragmentManager();

        // 高 16 位非 0 即由 Fragment 发出，结果分发给所有 Fragment
        int index = requestCode >> 16;
        // Example: 0x00020005 gives index 2, decremented to 1, and each fragment receives code 5.
        // A negative code such as 0xFFFF0005 shifts to -1, becomes -2 and is rejected with a
        // warning. Codes with zero high bits are not handled here.
        if (index != 0) {
            index--;

            if (fm.getFragments() == null || index < 0) {
                Log.w(TAG, "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }

            List<Fragment> frags = fm.getFragments();
            if (frags == null || frags.size() == 0) {
                Log.w(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                // The decoded index does not pick a fragment: every top-level fragment and,
                // through handleResult, all of its descendants receive the result.
                for (Fragment frag : frags) {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }

            return;
        }
    }

    /**
     * 递归调用，对所有的子Fragment生效
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode,
                              Intent data) {
        // Only the low 16 bits reach the fragment; the full code is passed down the recursion, so
        // each level masks it the same way.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);

        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAll drops every occurrence of this instance, not just the first.
        activityList.removeAll(Collections.singleton(this));
        AppManager.getAppManager().removeActivity(this);
    }

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Base Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Connect comes before start, and in onStop end comes before disconnect, so both indexing
        // calls fall between connect and disconnect.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

}
