/*
 * Connects a KnowledgeDetailAdapter.DetailHolder to the six views of the article header row:
 * picture, title, author, time, browse count and content. The constructor looks each view up by id
 * and casts it to its field's type. unbind, which may run only once, clears the holder reference
 * and then every field. DetailHolder reads webViewContent right after ButterKnife.bind returns, so
 * these lookups must all succeed first.
 */
package com.ralbevan.patient.knowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class KnowledgeDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
    private KnowledgeDetailAdapter.DetailHolder target;

    @UiThread
    public KnowledgeDetailAdapter$DetailHolder_ViewBinding(KnowledgeDetailAdapter.DetailHolder target, View source) {
        this.target = target;

        target.ivKnowledgePicture = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_picture, "field 'ivKnowledgePicture'", ImageView.class);
        target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
        target.tvKnowledgeAuthor = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_author, "field 'tvKnowledgeAuthor'", TextView.class);
        target.tvKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_time, "field 'tvKnowledgeTime'", TextView.class);
        target.tvKnowledgeBrowserCnt = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_browser_cnt, "field 'tvKnowledgeBrowserCnt'", TextView.class);
        // The content field is a WebView even though its id is tv_knowledge_content, so the type
        // check here throws if the layout puts any other widget under that id.
        target.webViewContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content, "field 'webViewContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailAdapter.DetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind throws instead of running
        // again.
        this.target = null;

        target.ivKnowledgePicture = null;
        target.tvKnowledgeTitle = null;
        target.tvKnowledgeAuthor = null;
        target.tvKnowledgeTime = null;
        target.tvKnowledgeBrowserCnt = null;
        target.webViewContent = null;
    }
}
