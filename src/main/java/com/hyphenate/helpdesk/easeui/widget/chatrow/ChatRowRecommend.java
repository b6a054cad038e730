/*
 * Shows a chat row for a recommended article taken from the message's "msgtype" attribute, whose
 * news object lists articles; the first supplies a circle-cropped picture, description text and a
 * link. setUpView stores the message, position and listener first, then sets the timestamp,
 * content and click handling, since each of those steps reads the stored fields. The article URL
 * is written back onto the message as the "info" attribute and kept as the text view's tag.
 * handleTextMessage maps the send status of outgoing messages onto the progress bar and status
 * view inherited from ChatRow.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.easeui.widget.CropCircleTransformation;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.util.DateUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRowRecommend extends ChatRow{
    private TextView contentView;
    private ImageView ivPicture;
    private TextView tvStatusHint;
    private TextView btnOk;
    private TextView btnCancel;

    public ChatRowRecommend(Context context, Message message, int position,
                                 BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_recommend, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        ivPicture = findViewById(R.id.iv_recommend_picture);
        tvStatusHint = findViewById(R.id.tv_recommend_hint);
    }

    @Override
    public void setUpView(Message message, int position, MessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpTimestamp();
        onSetUpView();
        setUpClickListener();
    }

    @Override
    public void onSetUpView() {
        // 设置内容
        Spannable span = SmileUtils.getSmiledText(context, "");
        JSONObject textNewsObj;
        try {
            textNewsObj = message.getJSONObjectAttribute("msgtype");
            // Expected shape is msgtype, then news, then an articles array; any missing key throws
            // JSONException and ends in the fallback below.
            JSONObject textObj = textNewsObj.getJSONObject("news");
            JSONArray jsonArray = textObj.getJSONArray("articles");
            // Only the first article is shown; an empty array also falls through to the fallback.
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String mediaUrl = jsonObject.getString("picurl");
                String description = jsonObject.getString("description");
                // The title is read but not shown, yet a missing title key still throws and sends
                // the row to the fallback.
                jsonObject.getString("title");
                String url = jsonObject.getString("url");
                message.setAttribute("info", url);
                // The placeholder shows while the picture loads and stays if the load fails.
                Glide.with(context).load(mediaUrl).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ease_default_avatar).into(ivPicture);
                contentView.setText(description);
                contentView.setTag(url);
                // Returning here skips the fallback so the article content stays on screen.
                return;
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // no article or unreadable payload: show empty text, the default picture and no article URL
        Glide.clear(ivPicture);
        ivPicture.setImageResource(R.drawable.ease_default_avatar);
        contentView.setTag(null);
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    private void setUpTimestamp() {
        // 设置时间戳
        TextView timestamp = findViewById(R.id.timestamp);
        if (timestamp != null) {
            // The first row always shows its time; later rows hide it when DateUtils.isCloseEnough
            // judges it close to the previous message's time.
            if (position == 0) {
                String timestampString = DateUtils.getTimestampString(new Date(message.getMsgTime()));
                timestamp.setText(timestampString);
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // 两条消息时间离得如果稍长，显示时间
                Message prevMessage = (Message) adapter.getItem(position - 1);
                // A null previous item counts as not close, so the time is shown.
                if (prevMessage != null
                        && DateUtils.isCloseEnough(message.getMsgTime(),
                                prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    String timestampString = DateUtils.getTimestampString(new Date(message.getMsgTime()));
                    timestamp.setText(timestampString);
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setUpClickListener() {
        // Only the status hint is clickable; onBubbleClick runs only when a listener exists and
        // returns false, meaning the listener did not handle the click.
        tvStatusHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    if(!itemClickListener.onBubbleClick(message)) {
                        //消息框点击事件
                        onBubbleClick();
                    }
                }
            }
        });
    }

    protected void handleTextMessage() {
        final boolean isShowProgress = UIProvider.getInstance().isShowProgress();
        // send status, message status view handle
        if(message.direct() == Message.Direct.SEND){
            setMessageSendCallback();
            // CREATE and FAIL show the status view without progress; SUCCESS hides both;
            // INPROGRESS hides the status view and shows progress only when UIProvider allows it.
            // Received messages are left untouched.
            switch (message.getStatus()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    if(isShowProgress){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onUpdateView() {
        // MessageAdapter is refreshed through its own method; any other adapter falls back to
        // notifyDataSetChanged.
        if(adapter instanceof MessageAdapter){
            ((MessageAdapter) adapter).refresh();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty, so a status-hint click the listener does not handle has no effect.
     */
    @Override
    protected void onBubbleClick() {

    }
}
