/*
 * Shows one image full screen, loaded with Glide from the "path" extra with a placeholder and full
 * disk caching, and closes when the image is tapped.
 */
package com.ralbevan.patient.home.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;

public class HomeQuestionPhotoActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_question_photo);
        ButterKnife.bind(this);
        // Sets the full-screen window flag, which hides the status bar while the image is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntentData();
    }

    private void getIntentData() {
        // In HomeQuestionAnswerInfoActivity this is the img value of a clicked image reply.
        String path = getIntent().getStringExtra("path");
        Glide.with(this)
                .load(path)
                .placeholder(R.mipmap.knowledge_detail_zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPhoto);
    }

    @OnClick(R.id.iv_photo)
    public void doClick(View view) {
        if (view.getId() == R.id.iv_photo) {
            finish();
        }
    }
}
