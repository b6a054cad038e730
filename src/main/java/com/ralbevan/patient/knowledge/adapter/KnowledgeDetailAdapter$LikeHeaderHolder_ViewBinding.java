/*
 * Connects a KnowledgeDetailAdapter.LikeHeaderHolder to its like-count TextView, found by the id
 * tv_knowledge_like. unbind clears that field and the holder reference.
 */
package com.ralbevan.patient.knowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class KnowledgeDetailAdapter$LikeHeaderHolder_ViewBinding implements Unbinder {
    private KnowledgeDetailAdapter.LikeHeaderHolder target;

    @UiThread
    public KnowledgeDetailAdapter$LikeHeaderHolder_ViewBinding(KnowledgeDetailAdapter.LikeHeaderHolder target, View source) {
        this.target = target;

        // A missing or non-TextView view under tv_knowledge_like makes this lookup throw, so
        // construction never leaves the field null.
        target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_like, "field 'tv_like_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailAdapter.LikeHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_like_count = null;
    }
}
