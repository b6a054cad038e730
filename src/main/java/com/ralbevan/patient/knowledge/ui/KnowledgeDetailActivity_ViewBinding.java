/*
 * Fills KnowledgeDetailActivity's view fields when constructed and sets them back to null in
 * unbind. The stored target lets unbind run once only.
 */
package com.ralbevan.patient.knowledge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

/**
 * Binds KnowledgeDetailActivity's eight views, searching from the decor view. Each lookup is
 * required and type-checked, so a missing or mistyped view throws at bind time, with the field
 * name in the message. Written by hand in the shape ButterKnife generates.
 */
public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private KnowledgeDetailActivity target;

    @UiThread
    public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
        // Looks the views up in the window's decor view, so the activity's layout must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target, View source) {
        this.target = target;

        target.tvBtnShare = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvBtnShare'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageButton.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'recyclerview'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.ivCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'ivCommentLike'", ImageView.class);
        // Bound as a plain View without a type check, so any view type with this id is accepted.
        target.vCommentAll = Utils.findRequiredView(source, R.id.tv_comment_update, "field 'vCommentAll'");
        target.buttomComment = Utils.findRequiredViewAsType(source, R.id.buttom_comment, "field 'buttomComment'", Button.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity either.
        this.target = null;

        // Each field is nulled so the activity keeps no references to its views after unbind.
        target.tvBtnShare = null;
        target.titleBack = null;
        target.recyclerview = null;
        target.etComment = null;
        target.ivCommentLike = null;
        target.vCommentAll = null;
        target.buttomComment = null;
        target.llComment = null;
    }
}
