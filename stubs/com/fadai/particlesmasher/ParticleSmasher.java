/*
 * Stand-in for ParticleSmasher (com.fadai.particlesmasher.ParticleSmasher), which breaks a view
 * into flying particles over the activity. Here it only holds the running animators; each one is
 * a plain fade-out of its view.
 */
package com.fadai.particlesmasher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ParticleSmasher {
    /** The animators of this smasher; one leaves the list when its fade-out ends. */
    public final List<SmashAnimator> a = new ArrayList<>();

    public ParticleSmasher(Activity activity) {
    }
}
