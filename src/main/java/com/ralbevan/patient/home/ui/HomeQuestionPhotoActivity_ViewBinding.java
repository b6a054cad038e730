/*
 * Binds the image view of HomeQuestionPhotoActivity by id and routes its clicks through a
 * debouncing listener to doClick. unbind clears the field and the listener, and it throws if
 * called a second time.
 */
package com.ralbevan.patient.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class HomeQuestionPhotoActivity_ViewBinding implements Unbinder {
  private HomeQuestionPhotoActivity target;

  /**
   * Holds the image view so unbind can detach its click listener.
   */
  private View view2131296551;

  @UiThread
  public HomeQuestionPhotoActivity_ViewBinding(HomeQuestionPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQuestionPhotoActivity_ViewBinding(final HomeQuestionPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'doClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuestionPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
