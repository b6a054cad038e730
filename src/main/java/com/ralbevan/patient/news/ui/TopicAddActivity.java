/*
 * Lets the user compose a topic post with a title, a body of at most 500 characters, up to three
 * pictures and a hidden flag, then sends it through TopicPresenter. Pictures chosen in PhotoPicker
 * come back in onActivityResult and are appended to PictureAdapter after a short delay. The
 * adapter keeps a trailing "add" tile that reopens the picker, and showPictures switches between
 * the grid and an empty placeholder. Body text and picture paths survive recreation through
 * onSaveInstanceState and are read back in onCreate before the init methods consume them. A
 * successful post resets the form and closes the screen, and finish is overridden to ask before
 * discarding entered data.
 */
package com.ralbevan.patient.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.IView;
import com.ralbevan.patient.home.ui.HomeQuestionPhotoActivity;
import com.ralbevan.patient.news.presenter.TopicPresenter;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.DialogUtil;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.PhotoPicker;
import com.ralbevan.patient.utils.ToastUtil;
import com.ralbevan.patient.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：发布话题
 */
public class TopicAddActivity extends BaseActivity implements IView {

    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_topic_input_hint)
    TextView tvInputHint;
    @BindView(R.id.iv_topic_desc)
    ImageView ivTopicDesc;
    @BindView(R.id.tv_topic_desc)
    TextView tvTopicDesc;
    @BindView(R.id.view_topic_picture_empty)
    RelativeLayout pictureEmptyView;
    @BindView(R.id.gv_topic_picture)
    NoScrollGridView gvPicture;
    @BindView(R.id.check_hidden)
    CheckBox checkHidden;

    /**
     * Body text restored from the saved state. initQuestionPostView applies it once and then sets
     * it to null.
     */
    private String postContent;
    /**
     * Picture list restored from the saved state. initQuestionPictureView copies it into the
     * adapter and then sets it to null.
     */
    private List<String> images;
    private PictureAdapter pictureAdapter;
    /**
     * Holds 1 while the hidden checkbox is checked and 0 otherwise, and is sent as-is to
     * addChildTopic. It starts at 0, which matches the box being reset to unchecked in
     * initCheckBox.
     */
    private int hidden;
    private int huati_id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_add);
        ButterKnife.bind(this);
        // Defaults to -1 when the caller sent no "huati_id" extra, and is forwarded unchanged when
        // posting.
        huati_id = getIntent().getIntExtra("huati_id",-1);
        initTitle(getString(R.string.release_toipc));
        tvAction.setText(R.string.release);

        // The bundle must be read before the three init calls below, because those calls are what
        // consume postContent and images.
        if (savedInstanceState != null) {
            postContent = savedInstanceState.getString("content");
            images = savedInstanceState.getStringArrayList("images");
        }

        initQuestionPostView();
        initQuestionPictureView(gvPicture);
        initCheckBox();

    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.hideSoftInput(this);
    }

    private void initQuestionPostView() {
        tvInputHint.requestFocus();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 500 characters only a toast is posted to the view's queue, so it runs
                // after the edit finishes. The counter keeps its previous value, and onClick
                // rejects the post.
                if (s.length() > 500) {
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.main_question_input_err);
                        }
                    });
                } else if (s.length() > 0) {
                    // For example, 42 characters shows "42/500".
                    tvInputHint.setText(String.valueOf(s.length()).concat("/500"));
                } else {
                    tvInputHint.setText("0/500");
                }
            }
        });

        // This runs after the watcher is attached, so setting the restored text also updates the
        // counter through afterTextChanged.
        if (!TextUtils.isEmpty(postContent)) {
            etContent.setText(postContent);
            postContent = null;
        }

        pictureEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuestionPicture();
            }
        });
    }

    private void initQuestionPictureView(final GridView gridView) {
        // The base onDataEmpty throws, so it must be overridden here. remove calls it once the
        // list becomes empty, and it switches the screen back to the placeholder.
        pictureAdapter = new PictureAdapter(this) {
            @Override
            public void onDataEmpty() {
                gridView.setVisibility(View.GONE);
                pictureEmptyView.setVisibility(View.VISIBLE);
                showPictures(false);
            }
        };
        gridView.setAdapter(pictureAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "add" tile opens the picker. Any other entry is a file path, which is handed
                // to HomeQuestionPhotoActivity under "path" for viewing.
                if (pictureAdapter.getItem(position).equals("add")) {
                    addQuestionPicture();
                } else {
                    Intent intent = new Intent(TopicAddActivity.this, HomeQuestionPhotoActivity.class);
                    intent.putExtra("path", pictureAdapter.getItem(position));
                    startActivity(intent);
                }
            }
        });

        // The restored list was saved straight from getData, so it already carries the "add" tile
        // if one was present. It is copied with addAll rather than add() so that no second tile is
        // inserted.
        if (images != null) {
            pictureAdapter.getData().addAll(images);
            images = null;
        }
        // Shows the grid if anything was restored and the placeholder otherwise.
        if (!pictureAdapter.isEmpty()) {
            showPictures(true);
        } else {
            showPictures(false);
        }
    }

    private void initCheckBox() {
        checkHidden.setChecked(false);
        checkHidden.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hidden = isChecked ? 1 : 0;
            }
        });
    }
    private void addQuestionPicture() {
        // count includes the "add" tile, so realMax is 4 - count once there is at least one
        // picture. One picture plus the tile gives 2, and two pictures plus the tile give 1.
        int count = pictureAdapter == null ? 0 : pictureAdapter.getCount();
        // An empty adapter has count 0, which gives the full limit of 3.
        int realMax = (count > 1 ? (PictureAdapter.QUESTION_PICTURE_MAX - count + 1) : PictureAdapter.QUESTION_PICTURE_MAX);
        PhotoPicker.photoPicker(this, realMax);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The text is trimmed first, so blank or whitespace-only content is not saved.
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }

        if (pictureAdapter != null && !pictureAdapter.isEmpty()) {
            List<String> data = pictureAdapter.getData();
            // The cast holds because the adapter's list is created as an ArrayList. The saved list
            // includes the "add" tile when one is present.
            outState.putStringArrayList("images", (ArrayList<String>) data);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Handles a single-selection result. An empty path shows a failure toast and adds nothing.
     */
    private void appendSingle(final String path) {
        if (!TextUtils.isEmpty(path)) {
            ILog.e("onActivityResult choose pic :" + path);
            // The append is deferred 50 ms through a Handler on the current thread's looper. The
            // count check switches from the placeholder to the grid before the first path goes in.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pictureAdapter.getCount() == 0) {
                        showPictures(true);
                    }
                    pictureAdapter.add(path);
                }
            }, 50);

        } else {
            ToastUtil.showToast("图片选择失败！");
        }
    }

    /**
     * Handles a multi-selection result. Each path goes through PictureAdapter.add, which trims the
     * list back to 3 entries whenever it reaches 4.
     */
    private void appendList(final List<String> paths) {
        if (paths != null) {
            ILog.e("onActivityResult choose pic size:" + paths.size());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pictureAdapter.getCount() == 0) {
                        showPictures(true);
                    }
                    for (String path : paths) {
                        pictureAdapter.add(path);
                    }
                }
            }, 50);
        } else {
            ToastUtil.showToast("图片选择失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early and change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A null list from getPictures means single selection, in which case the single path is
        // resolved through PhotoPicker.onActivityResult.
        ArrayList<String> result = PhotoPicker.getPictures(requestCode, resultCode, data);
        if (result == null) {// 单选
            appendSingle(PhotoPicker.onActivityResult(requestCode, resultCode, data, this));
        } else {
            appendList(result);
        }

    }

    private void showPictures(boolean isShow) {
        if (isShow) {
            pictureEmptyView.setVisibility(View.GONE);
            gvPicture.setVisibility(View.VISIBLE);
        } else {
            pictureEmptyView.setVisibility(View.VISIBLE);
            gvPicture.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.btn_topic_post, R.id.tv_action})
    public void onClick(View v) {
        // The clicked view is disabled while the post is checked, and every return path turns it
        // back on, including the path after the presenter call.
        v.setEnabled(false);
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("标题不能为空");
            v.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空");
            v.setEnabled(true);
            return;
        }
        // The limit is checked on the trimmed text, so leading and trailing spaces do not count
        // toward 500.
        if (content.length() > 500) {
            ToastUtil.showToast(R.string.main_question_input_err);
            v.setEnabled(true);
            return;
        }
        // A new presenter is made on each click. Its outcome comes back through next(Object),
        // because this activity is the IView passed in.
        TopicPresenter presenter = new TopicPresenter();
        // The adapter's live list is passed, including the "add" tile whenever fewer than 3
        // pictures are present.
        presenter.addChildTopic(this,hidden,huati_id, title, content, pictureAdapter == null ? null : pictureAdapter.getData());
        v.setEnabled(true);
    }

    @Override
    public void complete() {

    }

    @Override
    public void next(Object data) {
        // Only a Boolean true is acted on. A false value or any other type leaves the form
        // untouched.
        if(data instanceof Boolean){
            if ((Boolean) data) {
                ToastUtil.showToast("发帖成功");
                etContent.clearFocus();
                etTitle.clearFocus();
                etTitle.setText("");
                etContent.setText("");
                tvInputHint.setText("0/500");
                // The form and pictures are emptied before finish is called, so the overridden
                // finish finds nothing entered and closes without showing the dialog.
                if (pictureAdapter != null && !pictureAdapter.isEmpty()) {
                    pictureAdapter.clear();
                }
                showPictures(false);

                CommonUtils.hideSoftInput(this);
                // Result code 0 is the value of RESULT_CANCELED.
                setResult(0,null);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        /**
         * 话题还未发布，是否退出？
         */
        if (!(TextUtils.isEmpty(etTitle.getText().toString().trim()) && TextUtils.isEmpty(etContent.getText().toString().trim())) || (pictureAdapter != null && !pictureAdapter.isEmpty())) {
            // The dialog appears when the title or body has non-blank text or the adapter holds
            // any entry. The left button closes through super.finish, skipping this check, and the
            // right button only dismisses the dialog.
            DialogUtil.MsgBoxTwoNoShow(TopicAddActivity.this, "话题还未发布，是否退出？", "退出", "继续", new DialogUtil.DialogCallBack() {
                @Override
                public void leftAction(String date) {
                    TopicAddActivity.super.finish();
                }

                @Override
                public void rightAction() {
                }
            }).show();
        } else {
            // With nothing entered, the screen closes at once.
            super.finish();
        }
    }

    /**
     * Holds image paths followed by an "add" tile while fewer than 3 pictures are present. The
     * list never grows beyond 3 entries.
     */
    private static class PictureAdapter extends BaseAdapter {
        /**
         * This is the live list returned by getData, so the activity reads and saves exactly what
         * the grid shows.
         */
        private final List<String> data = new ArrayList<>();
        private static final int QUESTION_PICTURE_MAX = 3;
        private LayoutInflater inflater;
        private Context context;

        public PictureAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        /**
         * Subclasses must override this method. Only remove calls it, once the list is empty.
         */
        public void onDataEmpty() {
            throw new RuntimeException("method not implemented...");
        }

        /**
         * The first path creates [path, "add"]. Each later path is inserted before the last entry,
         * so [a, add] plus b becomes [a, b, add].
         */
        public void add(String path) {
            if (getCount() == 0) {
                data.add(path);
                data.add("add");
            } else {
                data.add(data.size() - 1, path);
            }
            // With 2 pictures plus the tile, adding a third makes 4 entries. The trailing tile is
            // then dropped, leaving 3 pictures.
            if (data.size() >= (QUESTION_PICTURE_MAX + 1)) {
                data.remove(data.size() - 1);
            }
            notifyDataSetChanged();
        }

        private void remove(int position) {
            // Example: removing position 1 from [a, b, c] leaves [a, c], and the tile is appended
            // to give [a, c, add]. Removing position 0 from [a, add] leaves [add], which is then
            // cleared, triggering onDataEmpty.
            data.remove(position);
            // The tile is re-added after a delete that drops below 3 entries. If only the tile
            // remains, the list is emptied so the empty view can take over.
            if (getCount() < QUESTION_PICTURE_MAX && !data.get(data.size() - 1).equals("add")) {
                data.add("add");
            } else if (getCount() == 1) {
                data.clear();
            }
            notifyDataSetChanged();
            if (getCount() == 0) {
                onDataEmpty();
            }
        }

        /**
         * Does not call onDataEmpty, so the caller must switch the views itself, as next does with
         * showPictures(false).
         */
        public void clear() {
            data.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the backing list itself, not a copy, so changes made by callers change the
         * adapter's contents.
         */
        public List<String> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A view is inflated once and its holder is kept in the view's tag. The delete
            // listener is also attached only once, and it reads the row position from the badge's
            // tag at click time.
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.home_question_answer_pictures_item, null);
                holder = new ViewHolder();
                holder.ivPicture = convertView.findViewById(R.id.iv_image);
                holder.tvDelete = convertView.findViewById(R.id.tv_delete);
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof Integer) {
                            remove((Integer) v.getTag());
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The tile shows the add image and hides the delete badge, so its badge never needs a
            // position tag.
            if (data.get(position).equals("add")) {
                Glide.with(context).load(R.mipmap.h_q_a_picture_add)
                        .thumbnail(0.1f).into(holder.ivPicture);
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position)).thumbnail(0.1f)
                        .into(holder.ivPicture);
                // The position is set on every bind because recycled views move between rows, and
                // the delete listener relies on this value.
                holder.tvDelete.setTag(position);
            }

            return convertView;
        }

        private static class ViewHolder {
            ImageView ivPicture;
            TextView tvDelete;
        }
    }
}
