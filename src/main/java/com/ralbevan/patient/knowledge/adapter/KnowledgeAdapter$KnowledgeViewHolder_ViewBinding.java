/*
 * Connects a knowledge list row's holder to its six views and releases them again. The constructor
 * looks up each view by id in the row and stores it in the matching holder field. unbind nulls the
 * stored holder first, so a second call throws, and then clears every field.
 */
package com.ralbevan.patient.knowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class KnowledgeAdapter$KnowledgeViewHolder_ViewBinding implements Unbinder {
  private KnowledgeAdapter.KnowledgeViewHolder target;

  @UiThread
  public KnowledgeAdapter$KnowledgeViewHolder_ViewBinding(
      KnowledgeAdapter.KnowledgeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has another type, and the
    // message names the field.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeAdapter.KnowledgeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_read = null;
    target.tv_comment = null;
    target.tv_praise = null;
  }
}
