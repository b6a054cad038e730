/*
 * Lays out a RecyclerView like a LinearLayoutManager, but an IndexOutOfBoundsException thrown
 * during a layout pass is caught and logged instead of crashing the app.
 */
package com.ralbevan.patient.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralbevan.patient.utils.ILog;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" when the data changes
 * during a layout.
 */
public class CatchCrashLinearLayoutManager extends LinearLayoutManager {

    public CatchCrashLinearLayoutManager(Context context) {
        super(context);
    }

    public CatchCrashLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ILog.e("CatchCrashLinearLayoutManager", e.toString());
        }
    }
}
