package com.ralbevan.patient.common;

import android.content.Context;

/**
 * Glide circle crop for the app's own screens; the easeui one does the work.
 */
public class CropCircleTransformation extends com.hyphenate.helpdesk.easeui.widget.CropCircleTransformation {

    public CropCircleTransformation(Context context) {
        super(context);
    }
}
