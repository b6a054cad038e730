/*
 * Tilts pager pages like a fan around their bottom centre: the angle is 20 degrees times the page
 * offset, so a page half a width to the left (position -0.5) turns -10 degrees. Pages fully
 * off-screen are reset to no rotation.
 */
package com.ralbevan.patient.common.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p>Title: RotateDownPageTransformer.java</p>
 *
 */

public class RotateDownPageTransformer implements ViewPager.PageTransformer {

    private static final float ROT_MAX = 20.0f;
    /**
     * Holds the angle last applied; every call for a visible page overwrites it.
     */
    private float mRot;

    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1) 左边看不到
            view.setRotation(0);
        } else if (position <= 1) { //  [-1,1] 能够看到的部分
            if( position < 0 ){ //[-1,0)
                mRot = (ROT_MAX * position);
                view.setPivotX(view.getMeasuredWidth() * 0.5f);
                view.setPivotY(view.getMeasuredHeight());
                view.setRotation(mRot);
            }else{ //[0,1]
                mRot = (ROT_MAX * position);
                view.setPivotX(view.getMeasuredWidth() *0.5f);
                view.setPivotY(view.getMeasuredHeight());
                view.setRotation(mRot);
            }
        } else { //(1,+Infinity]
            view.setRotation(0);
        }
    }
}
