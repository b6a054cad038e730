/*
 * Shared animation helper reached through a lazily created singleton. It rotates a view around its
 * centre, and runs an integer animation whose progress goes to one registered listener instead of
 * being applied to the view.
 */
package com.ralbevan.patient.common;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationHelper {
    private static AnimationHelper mInstance;
    private AnimChangeListener mAnimChangeListener = null;
    private AnimationHelper() {
    }

    public void addAnimChangeListener(AnimChangeListener listener) {
        // Only one listener is held: each call replaces the previous one, and it stays on the
        // shared instance until replaced.
        this.mAnimChangeListener = listener;
    }

    public static AnimationHelper getInstance(){
        if(mInstance == null)  mInstance = new AnimationHelper();
        return mInstance;
    }

    public void rotateArrowAnim(View arrowView,int from, int to,int duration) {
        // A pivot at 0.5 of the view's own width and height rotates it about its centre; fillAfter
        // keeps the final angle once the animation ends.
        RotateAnimation anim = new RotateAnimation(from, to,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        arrowView.startAnimation(anim);
    }
    public void showChangeAnim(View view, int maxTopValue, int currentTopValue,int duration){

        ValueAnimator valueAnimator = ValueAnimator.ofInt(maxTopValue, currentTopValue);
        valueAnimator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Object value = animation.getAnimatedValue();
                // The listener is read on every frame, so one set after start still gets updates;
                // the value is a boxed Integer running from maxTopValue to currentTopValue.
                if (mAnimChangeListener != null){
                    mAnimChangeListener.animationUpdate(fraction,value);
                }

            }
        });
        valueAnimator.setTarget(view);
        valueAnimator.start();
    }

    public interface AnimChangeListener{
        public void animationUpdate(float fraction,Object value);
    }
}
