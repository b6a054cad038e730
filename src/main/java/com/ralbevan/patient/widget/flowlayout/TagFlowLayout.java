/*
 * Builds one checkable container per adapter item, wraps the adapter's view in it, adds it to the
 * flow and handles its taps in doSelect. mSelectedView holds the picked positions, which are also
 * child indices because the containers are added in adapter order. A rebuild on setAdapter or
 * notifyDataChanged discards all views and the selection without telling the listener.
 */
package com.ralbevan.patient.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter that the user picks by tapping. One tag is picked at a
 * time: tapping another tag moves the pick there, tapping the picked tag drops it. A picked tag is
 * checked, so its background's state_checked item shows. Every change is reported to the
 * OnSelectListener with the picked positions (empty when none).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    /**
     * Holds the child indices of checked tags; doSelect keeps it at zero or one entry.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here is what lets the adapter's notifyDataChanged reach onChanged and
        // rebuild the tags.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // Old positions point at views that were just removed, so the selection is emptied with
        // them.
        mSelectedView.clear();
        // Puts 5dp around each tag that comes without layout params, e.g. 15 pixels at density 3.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // The tag draws the container's checked state.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // The tag's own params move to the container, which is what the flow measures; the
                // tag itself wraps its content inside it.
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            // Adding the tag after its duplicate-state flag is set lets the container pass its
            // state changes down to it.
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each click listener captures its own index, which is the position passed to
            // doSelect.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect((TagView) v, position);
                }
            });
            addView(tagViewContainer);
        }
    }

    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedView.remove(position);
        } else {
            // Unchecks the previous pick, using its position as a child index, before checking the
            // new one, so at most one tag is picked.
            for (Integer selected : mSelectedView) {
                ((TagView) getChildAt(selected)).setChecked(false);
            }
            mSelectedView.clear();
            child.setChecked(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // Passes a copy, so the listener can keep or change the set without touching the
            // layout's state.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /**
     * Holds one tag and carries its checked state.
     */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Reserves one extra slot for state_checked, which mergeDrawableStates writes into the
            // array.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (isChecked != checked) {
                isChecked = checked;
                // Rebuilds the drawable state, and through the duplicated parent state the tag
                // view redraws as checked or unchecked.
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
