/*
 * Drives the topic detail list. Row 0 shows the topic from headerModel, row 1 is a heading with
 * its comment count, then there is one row per top-level comment from datas, and the last row is a
 * loading footer. Each comment row nests a RecyclerView with its own adapter that shows up to
 * three replies plus a link to the full reply screen. Taps on comments and likes check login and
 * membership (type) before calling TopicDetailPresenter. headerModel changes arrive through
 * setHeaderModel and the update methods, which refresh rows 0 and 1. mContext is cast to
 * TopicDetailActivity for those calls, so it must be one.
 */
package com.ralbevan.patient.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapter;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.CropCircleTransformation;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.news.presenter.TopicDetailPresenter;
import com.ralbevan.patient.news.ui.ChildCommentActivity;
import com.ralbevan.patient.news.ui.TopicDetailActivity;
import com.ralbevan.patient.news.ui.TopicPhotoViewActivity;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情界面adapter*
 */
public class TopicDetailAdapter extends BaseAdapterWrapper<TopicCommentModel> {
    /**
     * View type for the "comments (N)" row at position 1. The comment row, footer and topic header
     * use the base types TYPE_ITEM, TYPE_FOOTER and TYPE_HEADER.
     */
    private static final int TYPE_HEADER_COMMENT = 4;

    /**
     * Only 1 lets the user post or like; any other value opens the join-topic dialog instead.
     */
    private int type;//是否加入该话题，0否，1是
    /**
     * Id of the topic whose comments updateCommentLikeStatus fetches again.
     */
    private int ziHuati_id;

    public TopicDetailAdapter(Context context, int type, int ziHuati_id) {
        super(context);
        this.type = type;
        this.ziHuati_id = ziHuati_id;
    }

    /**
     * Click handlers read the field at tap time, so a new value applies to the next tap without a
     * rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the comment, topic header and comment heading rows are built here; the footer and
        // any other type fall through to the base adapter.
        if (viewType == TYPE_ITEM) { // 评论条目
            View view = inflater.inflate(R.layout.topic_comment_item, parent, false);
            return new CommentHolder(view);
        } else if (viewType == TYPE_HEADER) { // 话题详情头
            View v = inflater.inflate(R.layout.topic_detail_info, parent, false);
            return new DetailHolder(v);
        } else if (viewType == TYPE_HEADER_COMMENT) {
            View v = inflater.inflate(R.layout.k_detail_comment_header, parent, false);
            return new CommentHeaderHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The topic shown in row 0, whose comment count also appears in row 1. It stays null until
     * set: row 0 then keeps its layout defaults and row 1 shows 0.
     */
    private ChildTopicModel headerModel;

    public void setHeaderModel(ChildTopicModel headerModel) {
        this.headerModel = headerModel;
        // Both rows are refreshed because each of them reads headerModel.
        notifyItemChanged(0);
        notifyItemChanged(1);
    }

    /**
     * Counts a newly posted comment locally so the counters in rows 0 and 1 move without a reload;
     * with no headerModel it does nothing. The comment list itself is not changed here.
     */
    public void updateNewComment() {
        if (headerModel != null) {
            headerModel.setComment_cnt(headerModel.getComment_cnt() + 1);
            notifyItemChanged(0);
            notifyItemChanged(1);
        }
    }

    public void updateModelLikeStatus(boolean zanStatus) {
        // Acts only when the state actually changes, so repeating the same status cannot count a
        // like twice. For example, like_cnt 7 and unliked, called with true, becomes 8 and liked;
        // a second call with true leaves it at 8.
        if (headerModel != null && headerModel.isHas_like() != zanStatus) {
            headerModel.setHas_like(zanStatus);
            if (zanStatus) {
                headerModel.setLike_cnt(headerModel.getLike_cnt() + 1);
            } else {
                headerModel.setLike_cnt(headerModel.getLike_cnt() - 1);
            }
            // Only row 0 shows likes, so row 1 is left alone.
            notifyItemChanged(0);
        }
    }

    public void updateCommentLikeStatus(final boolean isLiked) {
        // Refreshes comment like state by fetching the whole comment list for ziHuati_id again
        // through a new presenter, rather than editing a single row.
        new TopicDetailPresenter().getTopicComments(((TopicDetailActivity) mContext), ziHuati_id);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are dispatched by the type from getItemViewType, so the position layout there and
        // the branches here must agree.
        final int itemType = getItemViewType(position);
        if (itemType == TYPE_HEADER) {
            // While headerModel is null the row is left unbound; setHeaderModel refreshes it
            // later.
            if (headerModel != null) {
                DetailHolder detailHolder = (DetailHolder) holder;
                detailHolder.tvTopicTitle.setText(headerModel.getTitle());
                detailHolder.tvTopicAuthor.setText(headerModel.getUser_real_name());
                detailHolder.tvTopicTime.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm",
                        String.valueOf(headerModel.getCreate_time())));
                detailHolder.tvComment.setText(String.valueOf(headerModel.getComment_cnt()));
                detailHolder.tvTopicContent.setText(headerModel.getContent());
                detailHolder.tvZan.setText(String.valueOf(headerModel.getLike_cnt()));
                detailHolder.tvZan.setSelected(headerModel.isHas_like());
                final List<String> imgs = headerModel.getImgs();
                // The loop reads child i of the container as a CustomImageView, so the container
                // must hold at least as many such children as the images shown. With no images, or
                // with four or more, the container is hidden.
                if (imgs != null && imgs.size() > 0 && imgs.size() < 4) {
                    detailHolder.imageViewContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imgs.size(); i++) {
                        CustomImageView childImageView = (CustomImageView) detailHolder.imageViewContainer.getChildAt(i);
                        childImageView.setRatio(0.5625f);
                        Glide.with(mContext).load(imgs.get(i)).placeholder(R.mipmap.icon_default).centerCrop().into(childImageView);

                        // The index is copied to a final local so each click listener opens the
                        // viewer at its own image; for example, the second image starts at
                        // position 1.
                        final int finalI = i;
                        childImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TopicPhotoViewActivity.class);
                                intent.putStringArrayListExtra("imgs", (ArrayList<String>) imgs);
                                intent.putExtra("content", headerModel.getTitle());
                                intent.putExtra("position", finalI);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    detailHolder.imageViewContainer.setVisibility(View.GONE);
                }
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // isHasMore comes from the base adapter; the footer text is visible only while it is
            // true.
            if (isHasMore) {
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.VISIBLE);
                ((BaseAdapter.FooterViewHolder) holder).tv.setText(R.string.loading);
            } else {
                ((BaseAdapter.FooterViewHolder) holder).tv.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_HEADER_COMMENT) {
            // Example: with comment_cnt 12 the heading reads the header string followed by (12);
            // before headerModel is set it shows (0).
            int commentCount = headerModel != null ? headerModel.getComment_cnt() : 0;
            ((CommentHeaderHolder) holder).tv_comment_title.setText(mContext.getString(R.string.knowledge_detail_comment_header).concat("(")
                    .concat(String.valueOf(commentCount)).concat(")"));
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Comment rows start after the two header rows, so position 2 maps to datas index 0.
            final TopicCommentModel model = datas.get(position - 2);

            final CommentHolder commentHolder = (CommentHolder) holder;
            // The avatar is cached on disk and cropped to a circle, with the default user icon
            // shown while it loads.
            Glide.with(mContext).load(model.getUser_logo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.icon_user)
                    .into(commentHolder.iv_comment_icon);
            commentHolder.tv_comment_name.setText(model.getUser_real_name());
            commentHolder.tv_comment_time.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", String.valueOf(model.getCreate_time())));

            // SmileUtils turns the text into a Spannable; BufferType.SPANNABLE keeps those spans
            // on the TextView.
            Spannable span = SmileUtils.getSmiledText(mContext, model.getContent());
            // 设置内容
            commentHolder.tv_comment_content.setText(span, TextView.BufferType.SPANNABLE);

            commentHolder.tvComment.setText(String.valueOf(model.getComment_cnt()));
            commentHolder.tvZan.setText(String.valueOf(model.getLike_cnt()));
            commentHolder.tvZan.setSelected(model.isHas_like());
            // The divider shows only when the comment has at least one reply.
            commentHolder.commentLine.setVisibility(model.getCommentList() == null || model.getCommentList().size() == 0 ? View.GONE : View.VISIBLE);

            // Passes the datas index, not the list position, so the reply screen receives the
            // index of this comment in datas.
            initChildCommentViews(commentHolder.childCommentViews, position - 2, model);

            // Listeners are set on every bind because holders are recycled and must not keep a
            // previous comment's model.
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCommentItem(model);
                }
            });

            commentHolder.tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ILog.e(commentHolder.tvZan.toString() + ", v " + v.toString());
                    // The tapped view's selected state, set from has_like above, decides between
                    // like and unlike.
                    clickCommentItemLike(v, model);
                }
            });
        }
    }

    /**
     * Builds a nested list of up to 3 replies plus a "more" row. A new adapter is attached on
     * every bind. A null reply list empties the nested view.
     */
    private void initChildCommentViews(RecyclerView childCommentViews, final int position, final TopicCommentModel model) {
        final List<TopicCommentModel.CommentListBean> commentList = model.getCommentList();
        // An empty but non-null list falls through and gets an adapter with no rows.
        if (commentList == null) {
            childCommentViews.setAdapter(null);
            return;
        }
        // A fresh layout manager and adapter are set on each bind; the adapter reads the
        // commentList and model captured from this call.
        childCommentViews.setLayoutManager(new CatchCrashLinearLayoutManager(mContext));
        childCommentViews.setAdapter(new BaseAdapterWrapper(mContext) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_ITEM) { // 二级评论条目
                    View view = inflater.inflate(R.layout.topic_comment2_items, parent, false);
                    // This listener is replaced in onBindViewHolder by one that opens the comment
                    // dialog.
                    view.setOnClickListener(this);
                    return new Comment2Holder(view);
                } else if (viewType == TYPE_FOOTER) { // 更多评论
                    View footerView = inflater.inflate(R.layout.common_item_footer, parent, false);
                    return new BaseAdapter.FooterViewHolder(footerView);
                }
                // Any other view type gets an empty placeholder view.
                return new BaseAdapter.NullHolder(new View(mContext));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int childPosition) {
                if (holder instanceof Comment2Holder) {
                    final Comment2Holder viewHolder = (Comment2Holder) holder;
                    // Skips binding for a row index past the captured list.
                    if(childPosition >= commentList.size()) {
                        return;
                    }
                    viewHolder.tvComment2Name.setText(commentList.get(childPosition).getUser_real_name());
                    viewHolder.tvComment2.setText(commentList.get(childPosition).getContent());

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a reply opens the comment dialog for the top-level comment,
                            // because model is the parent comment.
                            clickCommentItem(model);
                        }
                    });
                } else if (holder instanceof BaseAdapter.FooterViewHolder) {
                    BaseAdapter.FooterViewHolder footerHolder = (BaseAdapter.FooterViewHolder) holder;
                    footerHolder.tv.setText(R.string.more_comment);
                    footerHolder.tv.setTextColor(mContext.getResources().getColor(R.color.comment_name_color));
                    // The more link is aligned to the end of the row and centered vertically.
                    footerHolder.tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(mContext, ChildCommentActivity.class);
                            // position is the parent's datas index; the request code identifies
                            // this result in the activity.
                            intent.putExtra("position", position);
                            intent.putExtra("comment_id", model.getId());
                            // Tells the reply screen whether the user has joined the topic.
                            intent.putExtra("type", TopicDetailAdapter.this.type);
                            ((TopicDetailActivity) mContext).startActivityForResult(intent, TopicDetailActivity.REQUEST_REFRESH);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // Caps the nested list at four rows. With 5 replies it returns 4, showing replies
                // 0 to 2 and the more row; with exactly 3 it returns 3 and no more row appears.
                return commentList.size() > 3 ? 4 : commentList.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Row index 3 is the more footer, and it exists only when getItemCount returned 4.
                if (position + 1 == 4) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
        });
    }

    /**
     * Opens a text input dialog for replying to the given comment; leftAction receives the typed
     * text and rightAction does nothing.
     */
    private void clickCommentItem(final TopicCommentModel model) {
        DialogUtil.EditBoxShow(mContext, "", "参与评论", "评论", "取消", new DialogUtil.EditDialogCallBack() {
            @Override
            public int setInputType(EditText editText, TextView textView) {
                textView.setText("请输入评论内容");
                return 200;
            }

            @Override
            public void leftAction(String message) {
                // Posting needs both a login and membership: logged-out users get the login
                // dialog, and logged-in non-members get the join dialog.
                if (MyShareprefrence.isLogged()) {
                    if (type == 1) {
                        new TopicDetailPresenter().postComment((TopicDetailActivity) mContext, -1, model.getId(), message);
                    } else {
                        ((TopicDetailActivity) mContext).joinTopicDialog();
                    }
                } else {
                    DialogUtil.loginDialog(mContext);
                }
            }

            @Override
            public void rightAction() {

            }
        }).show();
    }

    /**
     * 沙龙-点击赞*
     *
     * @param view
     * @param model
     */
    private void clickCommentItemLike(final View view, final TopicCommentModel model) {
        // A selected view, set from has_like in bind, goes straight to unlike without the login or
        // membership checks; an unselected one must pass both before liking.
        if (view.isSelected()) {
            new TopicDetailPresenter().unlikeComment((TopicDetailActivity) mContext, model.getId());
        } else if (MyShareprefrence.isLogged()) {
            if (type == 1) {
                new TopicDetailPresenter().likeComment((TopicDetailActivity) mContext, model.getId());
            } else {
                ((TopicDetailActivity) mContext).joinTopicDialog();
            }
        } else {
            DialogUtil.loginDialog(mContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first, so with no comments (count 3) position 2 is the footer
        // rather than a comment. With 5 comments, positions 2 to 6 are comments and 7 is the
        // footer.
        if (position + 1 == getItemCount()) {/**最后一个，应该加载Footer**/
            return TYPE_FOOTER;
        }
        if (position == 0) {/**第一个，应该加载Header**/
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_HEADER_COMMENT; /**第二个，评论头**/
        } else
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Two header rows and one footer row are added to the comments.
        return datas.size() + 3;
    }

    protected class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView tvTopicTitle;
        @BindView(R.id.tv_topic_author)
        TextView tvTopicAuthor;
        @BindView(R.id.tv_topic_time)
        TextView tvTopicTime;
        @BindView(R.id.tv_topic_content)
        TextView tvTopicContent;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.ll_imageView)
        LinearLayout imageViewContainer;

        private DetailHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }

    protected class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_icon)
        ImageView iv_comment_icon;//评论者头像
        @BindView(R.id.tv_comment_name)
        TextView tv_comment_name;//评论者昵称
        @BindView(R.id.tv_comment_time)
        TextView tv_comment_time;//评论时间
        @BindView(R.id.tv_comment_content)
        TextView tv_comment_content;//评论内容
        @BindView(R.id.child_comment)
        RecyclerView childCommentViews;

        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.comment_line)
        View commentLine;

        private CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class Comment2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_name)
        TextView tvComment2Name;//二级评论者昵称
        @BindView(R.id.tv_comment)
        TextView tvComment2;//评论内容

        private Comment2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class DoctorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doc_introduce)
        TextView docIntroduce; //疾病简介
        @BindView(R.id.bt_reservation)
        Button bt_reservation; //预约跳转
        @BindView(R.id.iv_home_icon)
        ImageView doc_logo;    //头像
        @BindView(R.id.textView1)
        TextView doc_name;   //昵称
        @BindView(R.id.textView2)
        TextView doc_professor; //职称

        /**
         * This field shadows the inherited itemView and holds the same view, which getItemView
         * returns.
         */
        View itemView = null;

        private DoctorHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private View getItemView() {
            return itemView;
        }
    }

    protected class CommentHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_header_title)
        TextView tv_comment_title;

        private CommentHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class LikeHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_knowledge_like)
        TextView tv_like_count;

        public LikeHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shortens a count to one truncated decimal: above 100000000 it appends the
     * knowledge_hot_count_step_yi string, and above 10000 the knowledge_hot_count_step_wan string.
     * For example, 123456 gives whole 12 and decimal 3, so 12.3 plus the wan string; 120000 gives
     * 12 with no decimal; exactly 10000 is not above the limit and prints as 10000; zero or a
     * negative count prints 0.
     */
    private String countFormatter(int count) {
        if (count > 100000000) {
            // The remainder below one unit, divided by a tenth of the unit, gives the first
            // decimal digit, which is dropped when it is 0.
            int decimal = count % 100000000 / 10000000;
            int whole = count / 100000000;
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(whole).append(decimal > 0 ? "." + decimal : "").append(mContext.getString(R.string.knowledge_hot_count_step_yi));
            return countBuilder.toString();

        } else if (count > 10000) {
            int decimal = (count % 10000) / 1000;
            int whole = count / 10000;
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(whole).append(decimal > 0 ? "." + decimal : "").append(mContext.getString(R.string.knowledge_hot_count_step_wan));
            return countBuilder.toString();

        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return "0";
        }
    }
}
