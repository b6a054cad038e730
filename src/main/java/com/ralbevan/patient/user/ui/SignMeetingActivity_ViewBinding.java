/*
 * Connects SignMeetingActivity's annotated fields to views found under a root view and sends taps
 * on the sign button to the activity's onClick. unbind() undoes all of this: it nulls the fields
 * and detaches the listener.
 */
package com.ralbevan.patient.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreren.calendar.views.CircleSignCalendarView;
import com.ralbevan.patient.R;

public class SignMeetingActivity_ViewBinding implements Unbinder {
  private SignMeetingActivity target;

  /**
   * Keeps the sign button so unbind() can detach its click listener after the activity field is
   * cleared.
   */
  private View view2131296319;

  @UiThread
  public SignMeetingActivity_ViewBinding(SignMeetingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. SignMeetingActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignMeetingActivity_ViewBinding(final SignMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_sign_meeting, "field 'btSignMeeting' and method 'onClick'");
    target.btSignMeeting = Utils.castView(view, R.id.bt_sign_meeting, "field 'btSignMeeting'", Button.class);
    view2131296319 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a double tap does not sign in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'goldCount'", TextView.class);
    target.singContent = Utils.findRequiredViewAsType(source, R.id.sing_content, "field 'singContent'", TextView.class);
    target.circleMonthView = Utils.findRequiredViewAsType(source, R.id.circleMonthView, "field 'circleMonthView'", CircleSignCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignMeetingActivity target = this.target;
    // A second unbind() throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSignMeeting = null;
    target.goldCount = null;
    target.singContent = null;
    target.circleMonthView = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
