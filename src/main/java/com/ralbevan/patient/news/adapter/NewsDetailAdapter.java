/*
 * Lays out one knowledge article as a recycler list: the detail at position 0, a
 * recommended-doctor card at 1, a comment-count header at 2, comments from 3, and a loading footer
 * last. The article model arrives through setHeaderModel, which also records the author's doctor
 * id. Until then the detail row is left unfilled, the doctor card collapses and the header shows
 * 0. The comment list, inflater, context and has-more flag are inherited, and getItemViewType
 * together with getItemCount fixes the offset of 3 between positions and list indexes. Like and
 * comment updates edit the stored model in place and redraw a row.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.home.ui.HomeDoctorDetailActivity;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ILog;

import java.util.List;

/**
 * 知识问答详情适配器
 */

public class NewsDetailAdapter extends BaseAdapterWrapper<KnowledgeCommentModel> {
    /**
     * These values must stay distinct from the inherited TYPE_ constants, since both
     * onCreateViewHolder and onBindViewHolder choose branches by equality alone.
     */
    private static final int TYPE_HEADER_COMMENT = 4;
    private static final int TYPE_RECOMMEND_DOC = 5;
    /**
     * Null until setHeaderModel is called; every bind and update path checks for null before
     * reading it.
     */
    private KnowledgeDetailModel headerModel;
    /**
     * Doctor id of the article's author, refreshed by getAuthorInfo. A value of zero or below
     * means there is no author to open, and it keeps its previous value when the model is null.
     */
    private long authorId;

    protected NewsDetailAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * Only comment rows get this adapter as their click and long-click listener. Any type not
     * listed here, such as the footer, falls through to the superclass.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: 评论, 2: 详情
        if (viewType == TYPE_ITEM) {
            final View view = inflater.inflate(R.layout.knowledge_comment_item, parent, false);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return new CommentHolder(view);
        } else if (viewType == TYPE_HEADER) {
            final View view = inflater.inflate(R.layout.knowledge_detail_info, parent, false);
            return new DetailHolder(view);
        } else if (viewType == TYPE_HEADER_COMMENT) {
            final View view = inflater.inflate(R.layout.k_detail_comment_header, parent, false);
            return new CommentHeaderHolder(view);
        } else if (viewType == TYPE_RECOMMEND_DOC) {
            final View view = inflater.inflate(R.layout.knowledge_recommend_doc, parent, false);
            return new DoctorHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    /**
     * Stores the model, refreshes authorId, then redraws rows 0 to 2 (the detail, the doctor card
     * and the comment header).
     */
    public void setHeaderModel(KnowledgeDetailModel headerModel) {
        this.headerModel = headerModel;
        //获取作者信息
        getAuthorInfo(this.headerModel);
        notifyItemChanged(0);
        notifyItemChanged(1);
        notifyItemChanged(2);
    }

    /**
     * Copies the doctor id from the model into authorId and reports whether it is usable. For
     * example, a model with doctor id 0 stores 0, logs an error and returns false, which collapses
     * the doctor card.
     */
    private boolean getAuthorInfo(KnowledgeDetailModel headerModel){
        if(headerModel != null){
            authorId = headerModel.getDoctorId();
            if(authorId > 0){
                return  true;
            }
        }
        ILog.e("KnowledgeDetailAdapter","作者信息获取失败");
        return false;
    }

    /**
     * 新增评论后评论数加一
     */
    public void updateNewComment() {
        // Without a model the call is ignored, so a comment posted before the article loads is not
        // counted.
        if (headerModel != null) {
            headerModel.setComment_cnt(headerModel.getComment_cnt() + 1);
            notifyItemChanged(2);
        }
    }

    /**
     * 更新点赞状态及点赞数
     */
    public void updateModelLikeStatus(boolean hasLike) {
        // The status check keeps the count from drifting on repeated calls: with like_cnt 7 and
        // has_like false, passing true gives 8, and passing true again changes nothing.
        if (headerModel != null && headerModel.isHas_like() != hasLike) {
            headerModel.setHas_like(hasLike);
            if (hasLike) {
                headerModel.setLike_cnt(headerModel.getLike_cnt() + 1);
            } else {
                headerModel.setLike_cnt(headerModel.getLike_cnt() - 1);
            }
            notifyItemChanged(1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_RECOMMEND_DOC){
            final DoctorHolder doctorHolder = (DoctorHolder) holder;
            // The card is shown only for a positive doctor id; otherwise the row keeps its place
            // but gets zero height. A recycled holder may still carry that zero height, so full
            // width and wrapped height are restored before filling.
            if (getAuthorInfo(headerModel)){
                doctorHolder.getItemView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(mContext).load(headerModel.getLogo()).placeholder(R.mipmap.icon_default).into(doctorHolder.doc_logo);
                doctorHolder.doc_name.setText(headerModel.getReal_name());
                doctorHolder.doc_professor.setText(headerModel.getDoctorTitle());
                if (TextUtils.isEmpty(headerModel.getGoodAt())){
                    // INVISIBLE rather than GONE keeps the introduction's space in the card when
                    // the specialty is empty; the label prefix is still set below.
                    doctorHolder.docIntroduce.setVisibility(View.INVISIBLE);
                }else {
                    doctorHolder.docIntroduce.setVisibility(View.VISIBLE);
                }
                doctorHolder.docIntroduce.setText("擅长：" + (TextUtils.isEmpty(headerModel.getGoodAt()) ?  "" :headerModel.getGoodAt()) + "");
                // Each bind replaces the listener, and the listener reads authorId when clicked,
                // not when bound.
                doctorHolder.bt_reservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpDocDetailInfo();
                    }
                });
            }else {
                doctorHolder.getItemView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }else if (getItemViewType(position) == TYPE_HEADER) {
            // With no model yet, the detail row's views keep whatever they already show.
            if (headerModel != null) {
                final DetailHolder detailHolder = (DetailHolder) holder;
                Glide.with(mContext).load(headerModel.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.knowledge_detail_zhanwei).crossFade().into(detailHolder.ivKnowledgePicture);
                detailHolder.tvKnowledgeTitle.setText(headerModel.getTitle());
                detailHolder.tvKnowledgeAuthor.setText(headerModel.getRelease_person());
                // setFlags replaces all paint flags with the underline flag, which is why
                // anti-aliasing is switched back on right after.
                detailHolder.tvKnowledgeAuthor.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                detailHolder.tvKnowledgeAuthor.getPaint().setAntiAlias(true);//抗锯齿
                detailHolder.tvKnowledgeAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author link opens the doctor page only when getAuthorInfo found a
                        // positive id.
                        if(authorId > 0){
                            jumpDocDetailInfo();
                        }
                    }
                });
                detailHolder.tvKnowledgeTime.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(headerModel.getCreate_time())));
                detailHolder.tvKnowledgeBrowserCnt.setText(String.valueOf(headerModel.getBrowse_cnt()));
                detailHolder.webViewContent.loadDataWithBaseURL(null, headerModel.getHtmlContentData(), "text/html", "utf-8", null);
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer holder comes from super.onCreateViewHolder, and these casts assume it is
            // a BaseAdapter.FooterViewHolder. Its text shows only while more pages are expected.
            if (isHasMore) {
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.VISIBLE);
                ((BaseAdapter.FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_HEADER_COMMENT) {
            // The count defaults to 0 before the model loads; with comment_cnt 12, the title reads
            // the header string followed by (12).
            int count = 0;
            if (headerModel != null) {
                count = headerModel.getComment_cnt();
            }
            ((CommentHeaderHolder) holder).tv_comment_title.setText(mContext.getString(R.string.knowledge_detail_comment_header).concat("(").concat(String.valueOf(count)).concat(")"));
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Comments start after the three fixed rows, so adapter position 3 reads datas index
            // 0. With 2 comments, positions 3 and 4 are comments and 5 is the footer.
            KnowledgeCommentModel info = datas.get(position - 3);
            CommentHolder commentHolder = (CommentHolder) holder;
            //加载用户logo
            Glide.with(mContext).load(info.getUser_logo()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.icon_user).into(commentHolder.iv_comment_icon);
            commentHolder.tv_comment_name.setText(info.getUser_real_name());
            commentHolder.tv_comment_time.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(info.getCreate_time())));
            // The content is turned into a Spannable by SmileUtils and set with the SPANNABLE
            // buffer type so its spans are kept.
            Spannable span = SmileUtils.getSmiledText(mContext, info.getContent());
            //设置内容
            commentHolder.tv_comment_content.setText(span, TextView.BufferType.SPANNABLE);
            // The tag holds the datas index rather than the adapter position, so whatever reads it
            // on click gets the comment's own index.
            commentHolder.itemView.setTag(position - 3);
        }
    }

    /**
     * 点击事件，跳转医生详情界面
     */
    private void jumpDocDetailInfo(){
        Intent intent = new Intent(mContext, HomeDoctorDetailActivity.class);
        intent.putExtra("doctorId", authorId);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // 1: 底部, 2: 详情, 0: 评论
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if(position == 1){
            return TYPE_RECOMMEND_DOC;
        }else if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 2) {
            return TYPE_HEADER_COMMENT;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus the footer, so an empty comment list still yields 4 rows.
        return datas.size() + 4;
    }

    /**
     * 评论布局
     */
    protected class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_icon)
        ImageView iv_comment_icon;
        @BindView(R.id.tv_comment_name)
        TextView tv_comment_name;
        @BindView(R.id.tv_comment_time)
        TextView tv_comment_time;
        @BindView(R.id.tv_comment_content)
        TextView tv_comment_content;

        private CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 详情
     */
    protected class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_knowledge_picture)
        ImageView ivKnowledgePicture;
        @BindView(R.id.tv_knowledge_title)
        TextView tvKnowledgeTitle;
        @BindView(R.id.tv_knowledge_author)
        TextView tvKnowledgeAuthor;
        @BindView(R.id.tv_knowledge_time)
        TextView tvKnowledgeTime;
        @BindView(R.id.tv_knowledge_browser_cnt)
        TextView tvKnowledgeBrowserCnt;
        @BindView(R.id.tv_knowledge_content)
        WebView webViewContent;

        private DetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 获取WebView属性对象
            WebSettings webViewSetting = webViewContent.getSettings();
            // 禁止执行JavaScript脚本
            webViewSetting.setJavaScriptEnabled(false);
            // 如果该值为false，则HTML的宽度会充满到界面宽度，这样不利于js脚本显示数据
            webViewSetting.setUseWideViewPort(true);
            // 设置此属性，可任意比例缩放
            webViewSetting.setBuiltInZoomControls(true);
            webViewSetting.setDisplayZoomControls(false);//隐藏缩放控件
            webViewSetting.setLoadWithOverviewMode(true);//是否使用预览模式加载界面
            //自适应屏幕
            webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     * 点赞布局
     */
    protected class LikeHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_knowledge_like)
        TextView tv_like_count;

        public LikeHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 评论栏标题布局
     */
    protected class CommentHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_header_title)
        TextView tv_comment_title;

        private CommentHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Keeps its own reference to the row view and exposes it through getItemView, so
     * onBindViewHolder can swap the row's layout params to show or collapse the card.
     */
    protected class DoctorHolder extends RecyclerView.ViewHolder{

        View itemView = null;
        @BindView(R.id.iv_home_icon)
        ImageView doc_logo;
        @BindView(R.id.textView1)
        TextView doc_name;
        @BindView(R.id.textView2)
        TextView doc_professor;
        @BindView(R.id.bt_reservation)
        Button bt_reservation;
        @BindView(R.id.doc_introduce)
        TextView docIntroduce;

        private DoctorHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private View getItemView(){
            return itemView;
        }
    }



    /**
     * 数字格式化
     *
     * @param count (例如0~1000000)
     * @return 格式化后的数字(1~9)9999(万)
     */
    private String countFormatter(int count) {
        // Above one hundred million, the count is shown in units of 100000000 with one truncated
        // decimal: 123456789 gives decimal 2 and the text 1.2 plus the yi suffix. A zero decimal
        // is dropped, so 300000000 gives 3.
        if (count > 100000000) {
            int decimal = count % 100000000 / 10000000;
            String decimalText = "";
            if (decimal > 0) {
                decimalText = "." + decimal;
            }
            return count / 100000000 + decimalText + mContext.getString(R.string.knowledge_hot_count_step_yi);
        } else if (count > 10000) {
            int decimal = count % 10000 / 1000;
            String decimalText = "";
            if (decimal > 0) {
                decimalText = "." + decimal;
            }
            return count / 10000 + decimalText + mContext.getString(R.string.knowledge_hot_count_step_wan);
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return "0";
        }
    }

}
