/*
 * Drives the article detail list, a RecyclerView adapter with a fixed layout of rows. Row 0 is the
 * article header, row 1 an author card, row 2 a comment-count header, then one row per comment
 * from datas, with a footer last. getItemViewType maps positions to row types, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the shared
 * headerModel or from datas. setHeaderModel, updateNewComment and updateModelLikeStatus change
 * headerModel and notify only the fixed rows they affect. The author id cached in authorId drives
 * the clicks that open the doctor detail screen.
 */
package com.ralbevan.patient.knowledge.adapter;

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

public class KnowledgeDetailAdapter extends BaseAdapterWrapper<KnowledgeCommentModel> {
    /**
     * Article data read by rows 0 to 2. It stays null until setHeaderModel is called, and each
     * bind path checks it before use.
     */
    private KnowledgeDetailModel headerModel;

    /**
     * TYPE_HEADER_COMMENT and TYPE_RECOMMEND_DOC must differ from TYPE_ITEM, TYPE_HEADER and
     * TYPE_FOOTER, because onCreateViewHolder and onBindViewHolder both choose a row by testing
     * these values in turn and act on the first match.
     */
    private static final int TYPE_HEADER_COMMENT = 4;

    private static final int TYPE_RECOMMEND_DOC = 5;

    /**
     * Doctor id copied from headerModel by getAuthorInfo. A value of zero or less means no author:
     * the doctor card is collapsed and the author link does nothing.
     */
    private long authorId;

    protected KnowledgeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Comment rows are the only rows given the adapter's click and long-click listeners. The
        // index into datas reaches them through the tag set in onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.knowledge_comment_item, parent, false);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            return new CommentHolder(v);
        }
        if (viewType == TYPE_HEADER) {
            View v = inflater.inflate(R.layout.knowledge_detail_info, parent, false);
            return new DetailHolder(v);
        }
        if (viewType == TYPE_HEADER_COMMENT) {
            View v = inflater.inflate(R.layout.k_detail_comment_header, parent, false);
            return new CommentHeaderHolder(v);
        }
        if (viewType == TYPE_RECOMMEND_DOC) {
            View v = inflater.inflate(R.layout.knowledge_recommend_doc, parent, false);
            return new DoctorHolder(v);
        }
        // Any other type, the footer included, is created by the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * getAuthorInfo runs before the notify calls, so authorId is already set when rows 0 and 1
     * rebind; row 2 takes the comment count.
     */
    public void setHeaderModel(KnowledgeDetailModel headerModel) {
        this.headerModel = headerModel;
        getAuthorInfo(headerModel);
        notifyItemChanged(0);
        notifyItemChanged(1);
        notifyItemChanged(2);
    }

    /**
     * Copies the doctor id into authorId and reports whether it is positive. With a null model,
     * authorId keeps its previous value. With a doctorId of 0 or -1, the value is stored anyway
     * and false is returned. The error log fires on every failed call, including each bind of the
     * doctor row.
     */
    private boolean getAuthorInfo(KnowledgeDetailModel headerModel) {
        if (headerModel != null) {
            authorId = headerModel.getDoctorId();
            if (authorId > 0) {
                return true;
            }
        }
        ILog.e("KnowledgeDetailAdapter", "作者信息获取失败");
        return false;
    }

    /**
     * Raises the stored comment count by one and rebinds only row 2, the count header. This method
     * leaves datas and the comment rows untouched, and does nothing before setHeaderModel.
     */
    public void updateNewComment() {
        if (headerModel != null) {
            headerModel.setComment_cnt(headerModel.getComment_cnt() + 1);
            notifyItemChanged(2);
        }
    }

    /**
     * Returns early when the model already has the requested state, so repeated calls cannot count
     * the same like twice. Otherwise it flips has_like and moves like_cnt by one, for example 7
     * becomes 8 on like or 6 on unlike, then rebinds row 1.
     */
    public void updateModelLikeStatus(boolean isLike) {
        if (headerModel != null) {
            if (headerModel.isHas_like() == isLike) {
                return;
            }
            headerModel.setHas_like(isLike);
            if (isLike) {
                headerModel.setLike_cnt(headerModel.getLike_cnt() + 1);
            } else {
                headerModel.setLike_cnt(headerModel.getLike_cnt() - 1);
            }
            notifyItemChanged(1);
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

        int type = getItemViewType(position);
        if (type == TYPE_RECOMMEND_DOC) {

            DoctorHolder mHolder = (DoctorHolder) holder;

            // getAuthorInfo refreshes authorId on each bind, so the card and its button use the id
            // from the current headerModel.
            if (getAuthorInfo(this.headerModel)) {
                // Restores normal height, because this recycled holder may have been collapsed by
                // the else branch below.
                mHolder.getItemView()
                        .setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.WRAP_CONTENT));


                Glide.with(mContext)
                        .load(headerModel.getLogo())
                        .placeholder(R.mipmap.icon_default)
                        .into(mHolder.doc_logo);
                mHolder.doc_name.setText(headerModel.getReal_name());
                mHolder.doc_professor.setText(headerModel.getDoctorTitle());


                // An empty speciality hides the line with INVISIBLE, which keeps its space in the
                // layout, while the text is still set to the bare prefix.
                if (TextUtils.isEmpty(headerModel.getGoodAt())) {
                    mHolder.docIntroduce.setVisibility(View.INVISIBLE);
                } else {
                    mHolder.docIntroduce.setVisibility(View.VISIBLE);
                }
                mHolder.docIntroduce.setText(
                        "擅长：" + (TextUtils.isEmpty(headerModel.getGoodAt()) ? "" :
                                            headerModel.getGoodAt()) + "");

                // The listener is replaced on every bind and reads authorId when clicked, not when
                // bound.
                mHolder.bt_reservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpDocDetailInfo();
                    }
                });

            } else {
                // Without a valid author the row still counts in getItemCount but gets zero
                // height, so the positions of later rows do not shift.
                mHolder.getItemView()
                        .setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // Before setHeaderModel this row is left exactly as inflated.
            if (headerModel != null) {
                DetailHolder mHolder = (DetailHolder) holder;
                // 图片
                Glide.with(mContext).load(headerModel.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                     .placeholder(R.mipmap.knowledge_detail_zhanwei).crossFade().into(mHolder.ivKnowledgePicture);
                // 标题
                mHolder.tvKnowledgeTitle.setText(headerModel.getTitle());

                // 作者
                mHolder.tvKnowledgeAuthor.setText(headerModel.getRelease_person());
                // setFlags replaces all paint flags with the underline flag, which is why
                // antialiasing is switched back on in the next call.
                mHolder.tvKnowledgeAuthor.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mHolder.tvKnowledgeAuthor.getPaint().setAntiAlias(true);
                mHolder.tvKnowledgeAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The author text is clickable even when no author exists, so the id is
                        // checked here when clicked.
                        if (authorId > 0) {
                            jumpDocDetailInfo();
                        }
                    }
                });
                // 时间
                mHolder.tvKnowledgeTime.setText(
                        CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(headerModel.getCreate_time())));
                // 浏览量
                mHolder.tvKnowledgeBrowserCnt.setText(String.valueOf(headerModel.getBrowse_cnt()));
                // 内容
                mHolder.webViewContent.loadDataWithBaseURL(null, headerModel.getHtmlContentData(), "text/html", "utf-8", null);

            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // 底部
            if (isHasMore) {
                // 显示加载提示
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.VISIBLE);
                ((BaseAdapter.FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                // 隐藏加载提示
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_HEADER_COMMENT) {
            // 评论栏
            int comment_cnt = 0;
            // Falls back to 0 before the model arrives, so the header reads as the resource string
            // followed by (0). With 12 comments it ends in (12).
            if (headerModel != null) {
                comment_cnt = headerModel.getComment_cnt();
            }
            ((CommentHeaderHolder) holder).tv_comment_title.setText(mContext
                                                                        .getString(R.string.knowledge_detail_comment_header)
                                                                        .concat("(")
                                                                        .concat(String.valueOf(comment_cnt))
                                                                        .concat(")"));
        } else if (getItemViewType(position) == TYPE_ITEM) {

            // Three fixed rows come before the comments, so position 3 maps to datas index 0. With
            // two comments the list has six rows: 0 to 2 fixed, 3 and 4 comments, and 5 the
            // footer.
            KnowledgeCommentModel model = datas.get(position - 3);

            CommentHolder mHolder = (CommentHolder) holder;

            // 头像
            Glide.with(mContext)
                 .load(model.getUser_logo())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .bitmapTransform(new CropCircleTransformation(mContext))
                 .placeholder(R.mipmap.icon_user)
                 .into(mHolder.iv_comment_icon);
            // 昵称
            mHolder.tv_comment_name.setText(model.getUser_real_name());

            // 时间
            mHolder.tv_comment_time.setText(
                    CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(model.getCreate_time())));
            // 内容
            Spannable span = SmileUtils.getSmiledText(mContext, model.getContent());
            // SmileUtils.getSmiledText builds a Spannable from the raw comment text, and SPANNABLE
            // has the TextView keep it as a Spannable so its spans are kept.
            mHolder.tv_comment_content.setText(span, TextView.BufferType.SPANNABLE);
            // 点击事件
            mHolder.itemView.setTag(position - 3);
        }

    }

    /**
     * The footer test runs first and uses getItemCount, so the last position is always the footer.
     * Positions 0, 1 and 2 are the fixed rows, and everything between them and the footer is a
     * comment. getItemCount is at least 4, so the footer never lands on 0, 1 or 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        if (position == 1) {
            return TYPE_RECOMMEND_DOC;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == 2) {
            return TYPE_HEADER_COMMENT;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds four rows to the comment count: three fixed rows at the top plus the footer. With
        // empty datas the list still has four rows.
        return datas.size() + 4;
    }

    /**
     * Shortens a count with a unit suffix from resources, keeping one truncated decimal. Above
     * 100000000 it divides by 100000000, so 123456789 gives 1, then .2, then the yi suffix. Above
     * 10000 it divides by 10000, so 25300 gives 2.5 with the wan suffix. A zero decimal is
     * dropped, so 20000 gives 2. Exactly 10000 falls through to the plain branch, and zero or
     * negative counts return "0".
     */
    private String countFormatter(int count) {
        // 亿
        if (count > 100000000) {
            int tenMillion = count % 100000000 / 10000000;
            return count / 100000000 + (tenMillion > 0 ? "." + tenMillion : "") + mContext
                    .getString(R.string.knowledge_hot_count_step_yi);
        }
        // 万
        if (count > 10000) {
            int thousand = count % 10000 / 1000;
            return count / 10000 + (thousand > 0 ? "." + thousand : "") + mContext
                    .getString(R.string.knowledge_hot_count_step_wan);
        }
        // 小于上述数字
        if (count > 0) {
            return String.valueOf(count);
        }
        return "0";
    }

    /**
     * Holds the views of row 0. The constructor binds them and configures the WebView once, so
     * each later bind only loads new HTML.
     */
    protected class DetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_knowledge_picture)
        ImageView ivKnowledgePicture; // 文章图片

        @BindView(R.id.tv_knowledge_title)
        TextView tvKnowledgeTitle; // 文章标题

        @BindView(R.id.tv_knowledge_author)
        TextView tvKnowledgeAuthor; // 作者

        @BindView(R.id.tv_knowledge_time)
        TextView tvKnowledgeTime; // 时间

        @BindView(R.id.tv_knowledge_browser_cnt)
        TextView tvKnowledgeBrowserCnt; // 浏览量

        @BindView(R.id.tv_knowledge_content)
        WebView webViewContent; // 内容

        private DetailHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // JavaScript stays off. The wide viewport plus overview mode scales the page to the
            // screen width. Built-in pinch zoom works with its on-screen buttons hidden, and
            // SINGLE_COLUMN lays the text out in one column.
            WebSettings settings = webViewContent.getSettings();

            settings.setJavaScriptEnabled(false);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     * Holds the views of one comment row. Its itemView also carries the datas index tag set in
     * onBindViewHolder.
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

        private CommentHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Binds the like-count TextView from a layout that contains tv_knowledge_like.
     */
    protected class LikeHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_knowledge_like)
        TextView tv_like_count;

        public LikeHeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    protected class CommentHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_header_title)
        TextView tv_comment_title;

        private CommentHeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the author card shown in row 1, whose height is switched between normal and zero on
     * each bind.
     */
    protected class DoctorHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows RecyclerView.ViewHolder.itemView. The constructor assigns it the same view
         * passed to super, and getItemView returns it so onBindViewHolder can resize the row.
         */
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

        private DoctorHolder(View v) {
            super(v);
            itemView = v;
            ButterKnife.bind(this, v);
        }

        private View getItemView() {
            return itemView;
        }
    }

    /**
     * Opens HomeDoctorDetailActivity with authorId as the long extra doctorId. The author link
     * checks that authorId is positive first, and the reservation button is wired only on binds
     * where it was positive.
     */
    private void jumpDocDetailInfo() {
        Intent intent = new Intent(mContext, HomeDoctorDetailActivity.class);
        intent.putExtra("doctorId", authorId);
        mContext.startActivity(intent);
    }
}
