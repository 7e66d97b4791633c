/*
 * Toast subclass whose show and cancel print exceptions instead of throwing them. The companion
 * keeps one current toast plus its inflated view, text and icon views. createToast cancels the
 * previous toast before building a new one, so only the latest is live, and both ToastController
 * and WindowToast build their toasts through it.
 */
package app.toast

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.misaren.wifimarket.R

class CustomToast(context: Context?) : Toast(context) {
    /**
     * Any exception from the system toast is printed and not rethrown to the caller.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cancel() {
        try {
            super.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var current: CustomToast? = null
        private var layoutInflater: LayoutInflater? = null
        private var view: View? = null
        private var textView: TextView? = null
        private var iconView: ImageView? = null
        /**
         * iconType 0 hides the icon, 1 shows toast_y and 2 shows toast_n, both spinning; other
         * values leave the icon as inflated. Only LENGTH_LONG stays long, so passing 0 or 5000
         * gives a short toast. Returns the shared current instance, which the next call replaces.
         */
        @SuppressLint("ObjectAnimatorBinding")
        fun createToast(context: Context, text: CharSequence?, duration: Int, iconType: Int): CustomToast? {
            try {
                if (Companion.current != null) {
                    // Cancelling first keeps two toasts from overlapping when calls arrive
                    // quickly.
                    Companion.current!!.cancel()
                }

                Companion.current = CustomToast(context)
                Companion.layoutInflater =
                        context.getSystemService("layout_inflater") as LayoutInflater
                Companion.view = Companion.layoutInflater!!.inflate(R.layout.toast_layout, null)
                Companion.iconView = Companion.view?.findViewById(R.id.toast_img)
                Companion.textView =
                        Companion.view?.findViewById(R.id.toast_text)
                Companion.textView?.setText(text)
                Companion.current?.setView(Companion.view)
                // Centered, shifted 70 px down from the middle.
                Companion.current?.setGravity(Gravity.CENTER, 0, 70)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            when (iconType) {
                0 -> {
                    Companion.iconView!!.setVisibility(ImageView.GONE)
                }
                1 -> {
                    Companion.iconView!!.setBackgroundResource(R.drawable.toast_y)
                    Companion.iconView!!.setVisibility(ImageView.VISIBLE)

                    // Flips the icon around its vertical axis from 30 to 180 degrees and back to 0
                    // over one second.
                    ObjectAnimator.ofFloat(Companion.iconView, "rotationY", 30.0f, 180.0f, 0.0f)
                            .setDuration(1000).start();
                }
                2 -> {
                    Companion.iconView!!.setBackgroundResource(R.drawable.toast_n)
                    Companion.iconView!!.setVisibility(ImageView.VISIBLE)

                    ObjectAnimator.ofFloat(Companion.iconView, "rotationY", 30.0f, 180.0f, 0.0f)
                            .setDuration(1000).start();
                }
            }

            if (duration == Toast.LENGTH_LONG) {
                Companion.current!!.setDuration(Toast.LENGTH_LONG)
                return Companion.current
            }

            Companion.current!!.setDuration(Toast.LENGTH_SHORT)
            return Companion.current
        }
    }
}
