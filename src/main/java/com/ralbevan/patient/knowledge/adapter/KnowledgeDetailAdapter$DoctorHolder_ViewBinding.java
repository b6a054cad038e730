/*
 * Connects a KnowledgeDetailAdapter.DoctorHolder to the doctor card views: logo, name, title,
 * reservation button and introduction text. Each view is looked up by id in the row and stored on
 * the holder. unbind reverses this, throwing if the bindings were already cleared.
 */
package com.ralbevan.patient.knowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevan.patient.R;

public class KnowledgeDetailAdapter$DoctorHolder_ViewBinding implements Unbinder {
    private KnowledgeDetailAdapter.DoctorHolder target;

    @UiThread
    public KnowledgeDetailAdapter$DoctorHolder_ViewBinding(KnowledgeDetailAdapter.DoctorHolder target, View source) {
        this.target = target;

        target.doc_logo = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'doc_logo'", ImageView.class);
        // The ids textView1 and textView2 carry the doctor name and title. Renaming them in the
        // layout makes these required lookups throw.
        target.doc_name = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'doc_name'", TextView.class);
        target.doc_professor = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'doc_professor'", TextView.class);
        target.bt_reservation = Utils.findRequiredViewAsType(source, R.id.bt_reservation, "field 'bt_reservation'", Button.class);
        target.docIntroduce = Utils.findRequiredViewAsType(source, R.id.doc_introduce, "field 'docIntroduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDetailAdapter.DoctorHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the holder is detached, so every later unbind call fails at the check
        // above.
        this.target = null;

        target.doc_logo = null;
        target.doc_name = null;
        target.doc_professor = null;
        target.bt_reservation = null;
        target.docIntroduce = null;
    }
}
