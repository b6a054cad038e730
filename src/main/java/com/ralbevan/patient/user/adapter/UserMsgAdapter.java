/*
 * Binds push messages into a RecyclerView on top of BaseAdapterWrapper, which handles every view
 * type other than the item row. Each item row carries its position as its tag, so a tap reaches
 * onItemClicked with the right message. That method marks the message read both locally and on the
 * server, toggles its id in openIds, and redraws the row. On redraw, onBindViewHolder reads
 * openIds and is_read to choose the line limit, the unread dot and the title colour.
 */
package com.ralbevan.patient.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseAdapterWrapper;
import com.ralbevan.patient.user.model.UserMsgModel;
import com.ralbevan.patient.user.presenter.UserPresenter;
import com.ralbevan.patient.utils.CommonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息列表适配器：a row shows title, time, two lines of the content and a dot while unread.
 * Tapping a row opens it in full (tapping again folds it) and marks it read.
 */
public class UserMsgAdapter extends BaseAdapterWrapper<UserMsgModel> {

    /**
     * Each adapter owns its own presenter, which is used only to post read marks.
     */
    private UserPresenter userPresenter = new UserPresenter();
    /**
     * Ids of the messages shown in full.
     */
    private Set<Integer> openIds = new HashSet<>();

    public UserMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only item rows are built here, and every other view type falls through to the base
        // class.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.u_item_message, parent, false);
            // The row's tag, set in onBindViewHolder, tells the base class which item was tapped.
            view.setOnClickListener(this);
            return new MsgViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            UserMsgModel msg = datas.get(position);
            msgHolder.tvTitle.setText(msg.getTitle());
            msgHolder.tvContent.setText(msg.getContent());
            // The limit is set on every bind because holders are reused, and a recycled holder
            // would otherwise keep the line count of the open row it showed before.
            msgHolder.tvContent.setMaxLines(openIds.contains(msg.getId()) ? Integer.MAX_VALUE : 2);
            // create_time, in milliseconds, is turned into a String for CommonUtils.getDate.
            msgHolder.tvTime.setText(CommonUtils.getDate("yyyy-MM-dd HH:mm", msg.getCreate_time() + ""));
            boolean unread = msg.getIs_read() == 0;
            // INVISIBLE rather than GONE keeps the dot's space, so a read row keeps the same
            // layout as an unread one.
            msgHolder.vUnread.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
            msgHolder.tvTitle.setTextColor(mContext.getResources().getColor(unread ? R.color.text_black : R.color.text_gray));
            // The tag is refreshed on each bind because a reused holder may now sit at another
            // position.
            holder.itemView.setTag(position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onItemClicked(int position, UserMsgModel msg) {
        // Only the first tap on an unread message posts the read mark. The local flag is set at
        // once, so later taps do not post it again.
        if (msg.getIs_read() == 0) {
            msg.setIs_read(1);
            userPresenter.postMessageRead(msg.getId());
        }
        // remove returns false when the id was absent, so a closed message is opened and an open
        // one is closed.
        if (!openIds.remove(msg.getId())) {
            openIds.add(msg.getId());
        }
        // Only this row is rebound, to apply its new line limit and title colour.
        notifyItemChanged(position);
    }

    /**
     * Holds a row's four views, looked up once when the row is created.
     */
    public static class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View vUnread;

        public MsgViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.msg_title);
            tvContent = itemView.findViewById(R.id.msg_content);
            tvTime = itemView.findViewById(R.id.msg_time);
            vUnread = itemView.findViewById(R.id.msg_unread);
        }
    }
}
