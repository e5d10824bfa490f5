/*
 * Clears the RotateLoading's running flag when its animator ends; Animator also delivers
 * onAnimationEnd after a cancel, so a cancelled animation clears it too.
 */
package com.ixleto.ruler.cpu.view;

import android.animation.Animator;

class LoadingAnimatorListener implements Animator.AnimatorListener {
    final RotateLoading loading;

    LoadingAnimatorListener(RotateLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        loading.running = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
