/*
 * Feeds a ViewPager with banner pages, one per AdModel, and opens a screen when a banner is
 * tapped. With more than one ad, the count is made effectively endless and each pager position is
 * wrapped back onto the list, so swiping loops. The list reference is kept, not copied. Each page
 * loads its picture with Glide and gets a click listener that picks the target screen from the
 * ad's action code and href.
 */
package com.ralbevan.patient.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevan.patient.R;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.home.ui.HomeQuestionAnswerActivity;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;
import com.ralbevan.patient.user.ui.WebActivity;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.List;

/**
 * <p>Title: 轮播适配器</p>
 *
 */

public class AdAdapter extends PagerAdapter {
    private List<AdModel> carAd;
    private Context mContext;

    public AdAdapter(Context context, List<AdModel> carAd) {
        this.carAd = carAd;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A single ad, or none, gets its real count, so a lone banner cannot be swiped in a loop.
        return carAd.size() > 1 ? Integer.MAX_VALUE : carAd.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager rebuild all pages after
        // notifyDataSetChanged, so a replaced ad list is shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the huge pager position onto the list: with three ads, position 7 gives index 1.
        final int index = position % carAd.size();
        String picture_path = carAd.get(index).getPicture_path();

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_ad_item, null);
        ImageView iv_pic = inflate.findViewById(R.id.iv_pic);

        Glide.with(mContext)
                .load(picture_path)
                .centerCrop()
                .placeholder(R.mipmap.knowledge_detail_zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_pic);

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdModel adModel = carAd.get(index);
                if (adModel == null) return;

                String href = adModel.getHref();
                if (TextUtils.isEmpty(href)) return;

                // Action 1 opens a web page with the href as url and the description as title.
                // Actions 2 and 3 parse the href as a numeric doctor or knowledge id, so a
                // non-numeric href throws and ends in the toast below instead of navigating.
                // Action 4 opens the question screen and ignores the href. Action 0 does nothing.
                try {
                    Intent intent = new Intent();

                    switch (adModel.getAction()) {
                        case 0:
                            return;
                        case 1:
                            intent.setClass(mContext, WebActivity.class);
                            String describe = adModel.getDescribe();
                            intent.putExtra("title", TextUtils.isEmpty(describe) ? "最新资讯" : describe);
                            intent.putExtra("url", adModel.getHref());
                            break;
                        case 2:
                            intent.setClass(mContext, HomeDoctorDetailActivity.class);
                            intent.putExtra("doctorId", Long.parseLong(adModel.getHref()));
                            break;
                        case 3:
                            intent.setClass(mContext, KnowledgeDetailActivity.class);
                            intent.putExtra("knowledge_id", Long.parseLong(adModel.getHref()));
                            break;
                        case 4:
                            intent.setClass(mContext, HomeQuestionAnswerActivity.class);
                            break;
                    }

                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("跳转参数错误");
                }
            }
        });

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
