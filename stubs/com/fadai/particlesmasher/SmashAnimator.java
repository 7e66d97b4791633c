/*
 * Stand-in for ParticleSmasher's animator (com.fadai.particlesmasher.SmashAnimator): start()
 * fades the view out after the start delay j over i milliseconds, calling the listener n as it
 * starts and ends. The style a and the multiples k and l shape the real particle burst and keep
 * their short names; a fade-out does not read them.
 */
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SmashAnimator {
    public int a;
    public long i;
    public long j;
    public float k;
    public float l;
    public OnAnimatorListener n;
    private final ParticleSmasher smasher;
    private final View view;

    public SmashAnimator(ParticleSmasher smasher, View view) {
        this.smasher = smasher;
        this.view = view;
    }

    public void start() {
        view.animate().alpha(0f).setStartDelay(j).setDuration(i)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (n != null) n.onAnimatorStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        smasher.a.remove(SmashAnimator.this);
                        if (n != null) n.onAnimatorEnd();
                    }
                }).start();
    }

    /** Told when a smash starts and when it has ended. */
    public abstract static class OnAnimatorListener {
        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }
}
