/*
 * Binds twelve views of ChildCommentActivity's layout into its fields by id and clears them again
 * on unbind. Either constructor looks up every view once under a root view. Unbind then nulls the
 * same fields and drops the activity, and it can succeed only once per binding object.
 */
package com.ralbevan.patient.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;
import com.ralbevan.patient.widget.RefreshListShow;

public class ChildCommentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already cleared.
     */
    private ChildCommentActivity target;

    @UiThread
    public ChildCommentActivity_ViewBinding(ChildCommentActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildCommentActivity_ViewBinding(ChildCommentActivity target, View source) {
        this.target = target;

        // Each required lookup throws if nothing with the id is under source or the view is not of
        // the given class; the quoted field name only labels that error message.
        target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", ImageView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.refreshListshow = Utils.findRequiredViewAsType(source, R.id.refresh_listshow, "field 'refreshListshow'", RefreshListShow.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // The like field is an ImageView although its id is tv_comment_like, so the layout must
        // place an ImageView under that id.
        target.ivCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'ivCommentLike'", ImageView.class);
        // vCommentAll is taken as a plain View, so any view type under tv_comment_update is
        // accepted.
        target.vCommentAll = Utils.findRequiredView(source, R.id.tv_comment_update, "field 'vCommentAll'");
        target.buttomComment = Utils.findRequiredViewAsType(source, R.id.buttom_comment, "field 'buttomComment'", Button.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildCommentActivity target = this.target;
        // Reading and nulling target before the field resets makes a second unbind throw instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommentIcon = null;
        target.tvCommentName = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
        target.tvComment = null;
        target.tvZan = null;
        target.refreshListshow = null;
        target.etComment = null;
        target.ivCommentLike = null;
        target.vCommentAll = null;
        target.buttomComment = null;
        target.llComment = null;
    }
}
