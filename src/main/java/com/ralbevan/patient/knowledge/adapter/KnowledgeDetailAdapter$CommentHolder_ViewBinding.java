/*
 * Connects a KnowledgeDetailAdapter.CommentHolder to the four views of a comment row: avatar
 * image, name, time and content. The constructor finds each view by id inside the inflated row and
 * assigns it to the holder's package-visible field. unbind drops the holder reference and then
 * nulls the same fields, so the row's views are no longer reachable through this object.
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

public class KnowledgeDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
    private KnowledgeDetailAdapter.CommentHolder target;

    @UiThread
    public KnowledgeDetailAdapter$CommentHolder_ViewBinding(KnowledgeDetailAdapter.CommentHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has a
        // different type, and the quoted field name goes into that error message.
        target.iv_comment_icon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'iv_comment_icon'", ImageView.class);
        target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
        target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
        target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailAdapter.CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw above instead of clearing fields
        // twice.
        this.target = null;

        target.iv_comment_icon = null;
        target.tv_comment_name = null;
        target.tv_comment_time = null;
        target.tv_comment_content = null;
    }
}
