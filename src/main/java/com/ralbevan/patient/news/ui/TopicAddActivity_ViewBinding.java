/*
 * Wires TopicAddActivity's annotated fields to views found under a root view, and routes clicks on
 * tv_action and btn_topic_post to the activity's onClick through debouncing listeners. Both click
 * sources are kept so that unbind can detach their listeners. unbind nulls every bound field and
 * may run only once.
 */
package com.ralbevan.patient.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.NoScrollGridView;

public class TopicAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private TopicAddActivity target;

  private View tvActionView;
  private View btnTopicPostView;

  @UiThread
  public TopicAddActivity_ViewBinding(TopicAddActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run. That is why onCreate binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAddActivity_ViewBinding(final TopicAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message. tv_action is looked up once, then used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession before
    // onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_input_hint, "field 'tvInputHint'", TextView.class);
    target.ivTopicDesc = Utils.findRequiredViewAsType(source, R.id.iv_topic_desc, "field 'ivTopicDesc'", ImageView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    target.pictureEmptyView = Utils.findRequiredViewAsType(source, R.id.view_topic_picture_empty, "field 'pictureEmptyView'", RelativeLayout.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_topic_picture, "field 'gvPicture'", NoScrollGridView.class);
    target.checkHidden = Utils.findRequiredViewAsType(source, R.id.check_hidden, "field 'checkHidden'", CheckBox.class);
    // This button is not stored on the activity. It is looked up only so its click can be routed
    // and later detached.
    view = Utils.findRequiredView(source, R.id.btn_topic_post, "method 'onClick'");
    btnTopicPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAddActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvInputHint = null;
    target.ivTopicDesc = null;
    target.tvTopicDesc = null;
    target.pictureEmptyView = null;
    target.gvPicture = null;
    target.checkHidden = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    btnTopicPostView.setOnClickListener(null);
    btnTopicPostView = null;
  }
}
