/*
 * Binds DetailHolder's picture, title, author, time, view-count and web content views to the
 * detail row and releases them again. ButterKnife.bind in the holder's constructor runs this
 * lookup, so the holder's code after that call can already use webViewContent. unbind clears the
 * six fields and refuses a second call.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class NewsDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.DetailHolder target;

  @UiThread
  public NewsDetailAdapter$DetailHolder_ViewBinding(NewsDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.ivKnowledgePicture = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_picture, "field 'ivKnowledgePicture'", ImageView.class);
    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.tvKnowledgeAuthor = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_author, "field 'tvKnowledgeAuthor'", TextView.class);
    target.tvKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_time, "field 'tvKnowledgeTime'", TextView.class);
    target.tvKnowledgeBrowserCnt = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_browser_cnt, "field 'tvKnowledgeBrowserCnt'", TextView.class);
    // The WebView is looked up under the tv_knowledge_content id, so the layout must give that id
    // a WebView, not a TextView, or the type check fails.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content, "field 'webViewContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKnowledgePicture = null;
    target.tvKnowledgeTitle = null;
    target.tvKnowledgeAuthor = null;
    target.tvKnowledgeTime = null;
    target.tvKnowledgeBrowserCnt = null;
    target.webViewContent = null;
  }
}
