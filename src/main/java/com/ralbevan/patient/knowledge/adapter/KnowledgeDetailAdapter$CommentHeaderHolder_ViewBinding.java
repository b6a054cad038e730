/*
 * Connects a KnowledgeDetailAdapter.CommentHeaderHolder to its one title TextView. The constructor
 * finds the view by id inside the inflated row and stores it on the holder, and unbind clears both
 * the holder reference and that field.
 */
package com.ralbevan.patient.knowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class KnowledgeDetailAdapter$CommentHeaderHolder_ViewBinding implements Unbinder {
    private KnowledgeDetailAdapter.CommentHeaderHolder target;

    @UiThread
    public KnowledgeDetailAdapter$CommentHeaderHolder_ViewBinding(KnowledgeDetailAdapter.CommentHeaderHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row has no view with this id or the view is not a
        // TextView.
        target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_header_title, "field 'tv_comment_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailAdapter.CommentHeaderHolder target = this.target;
        // Because this.target is nulled before the field is cleared, a second unbind call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_comment_title = null;
    }
}
