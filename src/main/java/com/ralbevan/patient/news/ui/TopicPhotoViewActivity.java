/*
 * Full-screen gallery for a topic's images. onCreate reads the image URLs, a caption and the start
 * index from the Intent. initViews shows the caption and the current/total counters, and
 * initViewPager builds one zoomable PhotoView page per URL and opens on the start index. The page
 * listener keeps the current-index text in step while swiping, and every page load shares the one
 * progress layout.
 */
package com.ralbevan.patient.news.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.List;
import java.util.UUID;

/**
 * 话题相册
 */

public class TopicPhotoViewActivity extends BaseActivity{
    /**
     * Filled from the "imgs" extra; its size sets both the page count and the total counter.
     */
    private List<String> mPicList;
    private String  content;
    /**
     * Zero-based start page from the Intent, 0 when the extra is absent.
     */
    private int position;
    private ViewPager mViewPager;
    private TextView tv_img_current_index ,tv_img_count,tv_content;
    private LinearLayout mLL_progress;
    private LinearLayout ll_title ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        mPicList = getIntent().getStringArrayListExtra("imgs");
        content = getIntent().getStringExtra("content");
        position = getIntent().getIntExtra("position", 0);
        initViews();
        initViewPager();
    }

    private void initViews(){
        ll_title = findViewById(R.id.rl_title);
        mViewPager = findViewById(R.id.pager);
        tv_img_current_index = findViewById(R.id.tv_img_current_index);
        tv_img_count = findViewById(R.id.tv_img_count);
        tv_content = findViewById(R.id.tv_content);
        mLL_progress = findViewById(R.id.vdi_ll_progress);
        initTitle("");
        ll_title.setBackgroundColor(Color.TRANSPARENT);
        tv_img_count.setText(String.valueOf(mPicList.size()));
        // Counters are one-based, so start position 0 reads "1" next to the total.
        tv_img_current_index.setText(String.valueOf(position + 1));
        tv_content.setText(content);
    }

    private void initViewPager(){
        // A 15dp gap between pages converted to pixels, e.g. 30 px at density 2.0; the cast drops
        // any fraction.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same one-based shift as initViews, so swiping to index 3 shows 4.
                tv_img_current_index.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView photoView = new PhotoView(TopicPhotoViewActivity.this);
                // enable turns on PhotoView's gesture zoom, and FIT_CENTER scales the whole image
                // to fit the page.
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // All pages share one progress bar. Each new page shows it, and whichever load
                // finishes or fails hides it.
                mLL_progress.setVisibility(View.VISIBLE);
                // The random UUID signature gives each request its own cache key, so a page
                // created again does not match an earlier cached entry and loads anew, with the
                // placeholder meanwhile.
                Glide.with((Activity) mContext)
                        .load(mPicList.get(position))
                        .placeholder(R.mipmap.icon_default)
                        .signature(new StringSignature(UUID.randomUUID().toString()))
                        .into(new ImageViewTarget<GlideDrawable>(photoView) {
                            @Override
                            protected void setResource(GlideDrawable resource) {

                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Hides the shared progress layout before handing the drawable to
                                // the base target; if that throws, the failure toast shows instead
                                // of a crash.
                                mLL_progress.setVisibility(View.GONE);
                                try {
                                    super.onResourceReady(resource, glideAnimation);
                                } catch (Exception e) {
                                    ToastUtil.showToast("图片加载失败，请检查网络状态");
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A failure also hides the progress layout, lets the base target
                                // apply errorDrawable, then toasts.
                                mLL_progress.setVisibility(View.GONE);
                                super.onLoadFailed(e, errorDrawable);
                                ToastUtil.showToast("图片加载失败，请检查网络状态");
                            }
                        });
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages dropped beyond the offscreen limit are detached here; instantiateItem
                // later rebuilds them and starts a new load.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return mPicList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        // Keeps two pages alive on each side, so up to five pages around the current one hold
        // their views.
        mViewPager.setOffscreenPageLimit(2);
        // Set after the adapter, so the start index is applied to real pages; ViewPager clamps an
        // index past the last page.
        mViewPager.setCurrentItem(position);
    }
    /**
     * Replaces the caption only with non-empty text; null or "" keeps the current one.
     */
    public void setContentText(String str){
        if(!TextUtils.isEmpty(str)){
            tv_content.setText(str);
        }
    }
}
