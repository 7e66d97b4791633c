/*
 * Implements all four animator callbacks as no-ops, so it can be registered wherever a listener is
 * required but nothing should happen.
 */
package app.ads;

import android.animation.Animator;

import org.jetbrains.annotations.Nullable;

public final class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
    }
}
