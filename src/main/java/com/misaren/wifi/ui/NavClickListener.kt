/*
 * One listener class serves three toolbar buttons of WebFullScreenPopup and picks its behaviour
 * from the integer given at construction. It casts the target to that popup on every tap and acts
 * on the popup's wv_main web view. Any other action code does nothing.
 */
package com.misaren.wifi.ui

import android.animation.ObjectAnimator
import android.view.View

import com.misaren.wifimarket.R
import com.misaren.wifi.widget.NestedScrollWebView

import app.ads.EmptyAnimatorListener

class NavClickListener(private val action: Int, private val target: Any) : View.OnClickListener{
    override fun onClick(v: View) {
        when(action) {
            // The close button dismisses the popup at once, whatever the page history.
            0 -> {
                (target as WebFullScreenPopup).dismiss()
            }
            1 -> {
                // The back button steps back while the web view has history, so the popup closes
                // only from the first page.
                if ((target as WebFullScreenPopup).findViewById<NestedScrollWebView>(R.id.wv_main).canGoBack())
                    target.findViewById<NestedScrollWebView>(R.id.wv_main).goBack();
                else
                    target.dismiss();
            }
            2 -> {
                // The animator is built on the first refresh tap and kept on the popup. It rotates
                // the tapped view from -360 to 0 degrees over 360 ms.
                if ((target as WebFullScreenPopup).rotateAnimator == null) {
                    target.rotateAnimator = ObjectAnimator.ofFloat(v, "Rotation", -360.0F, 0.0F)
                    target.rotateAnimator?.duration = 360
                    target.rotateAnimator?.addListener(EmptyAnimatorListener())
                }
                // A tap during a running spin doesn't restart it, but every tap still reloads the
                // page.
                if (!target.rotateAnimator!!.isStarted) {
                    target.rotateAnimator?.start()
                }
                target.findViewById<NestedScrollWebView>(R.id.wv_main).reload()
            }
        }
    }
}
