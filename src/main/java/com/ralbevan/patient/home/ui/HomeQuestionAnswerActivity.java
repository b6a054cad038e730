/*
 * Shows the user's earlier questions as a paged, pull-to-refresh list, together with a composer
 * (text up to 500 characters plus up to 9 pictures) whose view the list adapter asks for through
 * initQuestionView. HomeQuestionPresenter loads and posts the data, and reports back through
 * complete, onQuestionLoaded and onQuestionPosted. Picked pictures come back through
 * onActivityResult from PhotoPicker and go into the inner PictureAdapter. Draft text and pictures
 * saved in onSaveInstanceState are kept in postContent and images until the composer and its grid
 * are built, then cleared so they are applied once.
 */
package com.ralbevan.patient.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.common.CatchCrashLinearLayoutManager;
import com.ralbevan.patient.common.RecycleViewDivider;
import com.ralbevan.patient.home.adapter.QuestionListAdapter;
import com.ralbevan.patient.home.model.QuestionModel;
import com.ralbevan.patient.home.presenter.HomeQuestionPresenter;
import com.ralbevan.patient.home.presenter.IHomeQuestionView;
import com.ralbevan.patient.utils.CommonUtils;
import com.ralbevan.patient.utils.ILog;
import com.ralbevan.patient.utils.PhotoPicker;
import com.ralbevan.patient.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeQuestionAnswerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IHomeQuestionView {

    @BindView(R.id.refresh_question_answer) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lv_question_history) RecyclerView recyclerview;

    private HomeQuestionPresenter homeQuestionPresenter;
    private QuestionListAdapter questionListAdapter;
    private GridView gvPicture;
    private View pictureEmptyView;
    private EditText etQuestion;
    private TextView tvInputHint;
    private PictureAdapter pictureAdapter;
    /**
     * Restored draft text, consumed and nulled by initQuestionPostView.
     */
    private String postContent;
    /**
     * Restored picture list, which may include the "add" placeholder, consumed and nulled by
     * initQuestionPictureView.
     */
    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_question_answer);
        ButterKnife.bind(this);
        initTitle(R.string.main_question_activity_title);

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(this);

        homeQuestionPresenter = new HomeQuestionPresenter();

        // The composer view comes from initQuestionPostView. Rows open the detail screen with the
        // question id under "askid" only when their status is above zero.
        questionListAdapter = new QuestionListAdapter(this) {
            @Override
            public View initQuestionView(ViewGroup parent) {
                return HomeQuestionAnswerActivity.this.initQuestionPostView(parent);
            }

            @Override
            public void onItemClicked(QuestionModel questionModel) {
                if (questionModel.getStatus() > 0) {
                    //show info
                    Intent intent = new Intent(HomeQuestionAnswerActivity.this, HomeQuestionAnswerInfoActivity.class);
                    intent.putExtra("askid", questionModel.getId());
                    startActivity(intent);
                }
            }
        };
        // Starts true so the first scroll to the bottom can request a second page.
        questionListAdapter.setHasMore(true);
        recyclerview.setLayoutManager(new CatchCrashLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(questionListAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls page. The current item count is the offset, so with 20
                // questions loaded the next request starts at 20.
                if (dy > 0) {
                    if (questionListAdapter.isHasMore() && isSlideToBottom(recyclerView)) {
                        homeQuestionPresenter.getQuestionsMore(HomeQuestionAnswerActivity.this, questionListAdapter.getDataCount());
                    }
                }
            }
        });
        homeQuestionPresenter.getQuestions(this);

        // The composer reads these fields when it is built, so a rotated-away draft reappears in
        // the new instance.
        if (savedInstanceState != null) {
            postContent = savedInstanceState.getString("content");
            images = savedInstanceState.getStringArrayList("images");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.hideSoftInput(this);
    }

    private View initQuestionPostView(ViewGroup group) {
        View view = getLayoutInflater().inflate(R.layout.home_question_post, group, false);
        etQuestion = view.findViewById(R.id.et_question);
        tvInputHint = view.findViewById(R.id.tv_question_input_hint);
        tvInputHint.requestFocus();
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 500 characters only shows a toast, posted to run after the edit, and the
                // counter keeps its last value.
                if (s.length() > 500) {
                    etQuestion.post(new Runnable() {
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
        // Nulling the draft after use stops a later rebuild of the composer from overwriting what
        // the user typed since.
        if (!TextUtils.isEmpty(postContent)) {
            etQuestion.setText(postContent);
            postContent = null;
        }
        Button btnPost = view.findViewById(R.id.btn_question_post);
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is re-enabled at the end of this same call, so it is only disabled
                // while this handler runs.
                v.setEnabled(false);
                String content = HomeQuestionAnswerActivity.this.etQuestion.getText().toString();

                // Posting is refused when the trimmed text is empty and no picture is listed. Over
                // 500 characters is refused next. Otherwise the text-only or text-and-pictures
                // overload is chosen by whether the picture adapter has items.
                if ((content == null || TextUtils.isEmpty(content.trim())) &&
                        (pictureAdapter == null || pictureAdapter.getCount() == 0)) {
                    // neither text nor pictures to post
                    ToastUtil.showToast(R.string.main_question_post_err);
                } else if (!TextUtils.isEmpty(content) && content.length() > 500) {
                    ToastUtil.showToast(R.string.main_question_input_err);
                } else {
                    // The spinner stays on until the presenter calls complete.
                    HomeQuestionAnswerActivity.this.refreshLayout.setRefreshing(true);
                    if (pictureAdapter != null && pictureAdapter.getCount() != 0) {
                        // getData passes the adapter's live list, in its current order.
                        homeQuestionPresenter.postQuestion(HomeQuestionAnswerActivity.this, content, pictureAdapter.getData());
                    } else {
                        homeQuestionPresenter.postQuestion(HomeQuestionAnswerActivity.this, content);
                    }
                }
                v.setEnabled(true);
            }
        });
        pictureEmptyView = view.findViewById(R.id.view_question_picture_empty);
        pictureEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuestionPicture();
            }
        });
        gvPicture = view.findViewById(R.id.gv_question_picture);
        initQuestionPictureView(gvPicture);
        return view;
    }

    /**
     * The count includes the "add" placeholder, so the free slots are QUESTION_PICTURE_MAX minus
     * size plus one. For example, 3 pictures plus the placeholder give size 4, so 9 - 4 + 1 = 6
     * more may be picked. An empty list allows all 9.
     */
    private void addQuestionPicture() {
        int size;
        if (pictureAdapter == null) {
            size = 0;
        } else {
            size = pictureAdapter.getCount();
        }
        int pick = PictureAdapter.QUESTION_PICTURE_MAX;
        if (size > 1) {
            pick = pick - size + 1;
        }
        ILog.e("HomeQuestionAnswerActivity: " + pick);
        PhotoPicker.photoPicker(HomeQuestionAnswerActivity.this, pick);
    }

    /**
     * Saves under the keys "content" and "images" that onCreate reads back. The cast holds because
     * PictureAdapter.data is built as an ArrayList.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        String content = etQuestion.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (pictureAdapter != null && !pictureAdapter.isEmpty()) {
            outState.putStringArrayList("images", (ArrayList<String>) pictureAdapter.getData());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A single picked path is added 50 ms later on the UI thread, through refreshLayout's queue.
     * An empty path only shows an error toast. The first picture switches the composer from the
     * empty view to the grid.
     */
    private void appendSingle(final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("图片选择失败！");
        } else {
            ILog.e("onActivityResult choose pic :" + path);
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pictureAdapter.getCount() == 0) {
                        showPictures(true);
                    }
                    pictureAdapter.add(path);
                }
            }, 50);
        }
    }

    /**
     * Each path goes through PictureAdapter.add, so the placeholder and the 9-picture cap are kept
     * as for a single pick. A null list only shows an error toast.
     */
    private void appendList(final List<String> paths) {
        if (paths == null) {
            ToastUtil.showToast("图片选择失败！");
        } else {
            ILog.e("onActivityResult choose pic size:" + paths.size());
            refreshLayout.postDelayed(new Runnable() {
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
        }
    }

    /**
     * Results other than RESULT_OK are ignored. When PhotoPicker.getPictures yields no list, the
     * single-path result from PhotoPicker.onActivityResult is used instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        ArrayList<String> paths = PhotoPicker.getPictures(requestCode, resultCode, data);
        if (paths == null) {
            appendSingle(PhotoPicker.onActivityResult(requestCode, resultCode, data, this));
        } else {
            appendList(paths);
        }
    }

    /**
     * The base PictureAdapter.onDataEmpty throws, so this override is needed. It hides the grid
     * once the last picture is deleted.
     */
    private void initQuestionPictureView(final GridView gridView) {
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
                // Tapping the placeholder opens the picker again. Any other cell opens a preview
                // with its path.
                if (pictureAdapter.getItem(position).equals("add")) {
                    addQuestionPicture();
                } else {
                    Intent intent = new Intent(HomeQuestionAnswerActivity.this, HomeQuestionPhotoActivity.class);
                    intent.putExtra("path", pictureAdapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
        if (images != null) {
            // The restored list is added directly, bypassing add, because it already carries the
            // placeholder if it had one.
            pictureAdapter.data.addAll(images);
            images = null;
        }
        if (!pictureAdapter.isEmpty()) {
            showPictures(true);
        } else {
            showPictures(false);
        }

    }

    /**
     * Toggles between the tap-to-add empty view and the picture grid, so exactly one of them is
     * visible.
     */
    private void showPictures(boolean show) {
        if (show) {
            pictureEmptyView.setVisibility(View.GONE);
            gvPicture.setVisibility(View.VISIBLE);
        } else {
            pictureEmptyView.setVisibility(View.VISIBLE);
            gvPicture.setVisibility(View.GONE);
        }

    }

    /**
     * Called by the presenter when a load or post ends, to stop the spinner shown on refresh or
     * post.
     */
    @Override
    public void complete() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * On success, the composer is reset and the list is refreshed 50 ms later so the new question
     * appears. On failure, the text and pictures stay for another try.
     */
    @Override
    public void onQuestionPosted(boolean succ) {
        if (succ) {
            etQuestion.clearFocus();
            etQuestion.setText("");
            tvInputHint.setText("0/500");
            if (pictureAdapter != null && !pictureAdapter.isEmpty()) {
                // clear does not call onDataEmpty, so showPictures(false) below restores the empty
                // view.
                pictureAdapter.clear();
            }
            showPictures(false);
            CommonUtils.hideSoftInput(this);
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 50);
        }
    }

    /**
     * A refresh replaces the list and a paged load appends to it. A null or short page ends paging
     * until the next onRefresh.
     */
    @Override
    public void onQuestionLoaded(boolean refresh, List<QuestionModel> questionModelList) {
        if (refresh) {
            questionListAdapter.clear();
            questionListAdapter.addDatas(questionModelList);
        } else {
            questionListAdapter.addDatas(questionModelList);
        }
        if (questionModelList == null || questionModelList.size() < HomeQuestionPresenter.QUESTION_PAGE_SIZE) {
            questionListAdapter.setHasMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // hasMore is reset because the list restarts from its first page.
        homeQuestionPresenter.getQuestions(HomeQuestionAnswerActivity.this);
        questionListAdapter.setHasMore(true);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total scroll range. For
     * example, with a range of 2000, an extent of 800 and an offset of 1200, 2000 >= 2000 means
     * the bottom is reached. A null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Grid adapter over picture paths, with a trailing "add" placeholder while fewer than
     * QUESTION_PICTURE_MAX pictures are held. onDataEmpty must be overridden by the user of the
     * adapter.
     */
    private static class PictureAdapter extends BaseAdapter {

        private static final int QUESTION_PICTURE_MAX = 9;

        // picked paths, followed by an "add" placeholder while below the maximum
        private final List<String> data = new ArrayList();
        private LayoutInflater inflater;
        private Context context;

        public PictureAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void onDataEmpty() {
            throw new RuntimeException("method not implemented...");
        }

        /**
         * The first path creates [path, "add"]. Later paths go in before the last entry, which is
         * the placeholder. When the size reaches 10 (9 paths plus "add"), the last entry is
         * dropped, so a full grid has 9 pictures and no placeholder.
         */
        public void add(String path) {
            if (getCount() == 0) {
                data.add(path);
                data.add("add");
            } else {
                data.add(data.size() - 1, path);
            }
            if (data.size() >= (QUESTION_PICTURE_MAX + 1)) {
                data.remove(data.size() - 1);
            }
            notifyDataSetChanged();
        }

        /**
         * After removal, a list below the maximum whose last entry is a path gets the placeholder
         * back: 9 pictures minus one gives 8 plus "add". A list left with only the placeholder is
         * cleared, and then onDataEmpty fires.
         */
        private void remove(int position) {
            data.remove(position);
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
         * Empties the list without calling onDataEmpty.
         */
        public void clear() {
            data.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the backing list itself, placeholder included, so changes by callers affect the
         * grid.
         */
        public List<String> getData() {
            return data;
        }

        private static class ViewHolder {
            ImageView ivPicture;
            TextView tvDelete;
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
            return position;
        }

        /**
         * Uses the view-holder pattern. The delete listener is attached once per new view and
         * reads the row from the view's tag, so a reused view deletes its current row. The
         * placeholder row hides delete and keeps no position tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.home_question_answer_pictures_item, null);
                vh = new ViewHolder();
                vh.ivPicture = convertView.findViewById(R.id.iv_image);
                vh.tvDelete = convertView.findViewById(R.id.tv_delete);
                vh.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof Integer) {
                            remove((Integer) v.getTag());
                        }
                    }
                });
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (data.get(position).equals("add")) {
                Glide.with(context).load(R.mipmap.h_q_a_picture_add).thumbnail(0.1f).into(vh.ivPicture);
                vh.tvDelete.setVisibility(View.GONE);
            } else {
                vh.tvDelete.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position)).thumbnail(0.1f).into(vh.ivPicture);
                vh.tvDelete.setTag(position);
            }
            return convertView;
        }
    }
}
