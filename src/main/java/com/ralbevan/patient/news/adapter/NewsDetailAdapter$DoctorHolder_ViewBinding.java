/*
 * Attaches DoctorHolder's logo, name, title, reservation button and introduction views to the
 * recommended-doctor row and detaches them on unbind. Each lookup goes by id and expected type.
 * unbind clears the holder's fields once and throws if called again.
 */
package com.ralbevan.patient.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class NewsDetailAdapter$DoctorHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.DoctorHolder target;

  @UiThread
  public NewsDetailAdapter$DoctorHolder_ViewBinding(NewsDetailAdapter.DoctorHolder target,
      View source) {
    this.target = target;

    // Ids and field names differ here: the logo comes from iv_home_icon and the name and title
    // from textView1 and textView2, so the row layout must keep those ids.
    target.doc_logo = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'doc_logo'", ImageView.class);
    target.doc_name = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'doc_name'", TextView.class);
    target.doc_professor = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'doc_professor'", TextView.class);
    target.bt_reservation = Utils.findRequiredViewAsType(source, R.id.bt_reservation, "field 'bt_reservation'", Button.class);
    target.docIntroduce = Utils.findRequiredViewAsType(source, R.id.doc_introduce, "field 'docIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.DoctorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doc_logo = null;
    target.doc_name = null;
    target.doc_professor = null;
    target.bt_reservation = null;
    target.docIntroduce = null;
  }
}
