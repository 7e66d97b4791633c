/*
 * Shows a header card with a random cleaning tip and a wobbling action button. Tapping the button
 * shrinks and fades the icon and runs a particle effect over the dim view. When the icon animation
 * ends, it navigates to the clean screen; on Lollipop and above the icon is passed as a shared
 * element. A two-second window between taps stops a burst of clicks from starting the sequence
 * twice.
 */
package app.menu

import android.animation.Animator
import android.app.Activity
import android.net.wifi.WifiManager
import android.os.Build
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.model.group.AdapterItem
import app.model.group.ItemHolder
import app.model.group.ScreenUtils
import app.ui.anim.ViewAnimator
import app.wifi.WifiItem as AppWifiItem
import com.fadai.particlesmasher.ParticleSmasher
import com.fadai.particlesmasher.SmashAnimator
import com.misaren.wifi.widget.pleview.DimPleView
import com.misaren.wifimarket.R

class CleanItem : AdapterItem() {
    /**
     * One tip is picked at random on every bind, so the same row can show a different tip after
     * rebinding.
     */
    val tips =
        arrayOf("发现隐藏垃圾，可优化", "缓存太多，可优化", "手机垃圾太多了", "手机卡顿，可优化", "常清理，可优化手机", "垃圾过多会影响手机", "释放资源，手机加速", "缓存太多，立即优化")
    /**
     * Time of the previous tap in milliseconds. Its starting value of 0 lets the first tap
     * through.
     */
    var lastClickTime = 0L

    /**
     * The connection state the Wi-Fi screen writes for this card (connected, mobile, unavailable,
     * refreshing, unlinked); type is the name the state filters use.
     */
    var statusText: String? = null
    var type: String?
        get() = statusText
        set(value) {
            statusText = value
        }

    init {
        layoutRes = R.layout.item_wifi_head_layout
        marginTop = ScreenUtils.dp() * 3
        marginEnd = ScreenUtils.dp() * 12
        marginBottom = ScreenUtils.dp() * 12
        marginStart = ScreenUtils.dp() * 12
    }

    override fun bind(itemHolder: ItemHolder, position: Int, parent: AdapterItem) {
        val tvName = itemHolder.view(R.id.tv_name) as TextView?
        val mbAction = itemHolder.view(R.id.mb_action)
        val ivIcon = itemHolder.view(R.id.iv_icon) as ImageFilterView?
        val dimView = itemHolder.view(R.id.dimView) as DimPleView?
        tvName?.text = tips.random()
        mbAction?.run {
            ViewAnimator.wobble(this, 0.9f, 1.1f, 10f, 2000L)
            setOnClickListener {
                // clicks within two seconds of the previous one are ignored
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    ivIcon?.run {
                        // Navigation is started from onAnimationEnd, so the screen changes only
                        // after the 300 ms shrink and fade has finished.
                        ivIcon.animate()
                            .rotation(-45f)
                            .scaleX(0.5f)
                            .scaleY(0.5f)
                            .alpha(0.2f)
                            .setDuration(300)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {}
                                override fun onAnimationEnd(animation: Animator?) {
                                    ivIcon?.run {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // The icon is paired with the tn_rocket string as its
                                            // shared-element name. Below Lollipop the plain
                                            // navigate call is used without extras.
                                            ivIcon.findNavController().navigate(
                                                R.id.cleanFragment,
                                                null,
                                                null,
                                                FragmentNavigatorExtras(
                                                    ivIcon to ivIcon.context.getString(R.string.tn_rocket)
                                                )
                                            )
                                        } else {
                                            ivIcon.findNavController()
                                                .navigate(R.id.cleanFragment)
                                        }
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator?) {}
                                override fun onAnimationStart(animation: Animator?) {}
                            }).start()
                        dimView?.run {
                            // The dim view's context must be an Activity, otherwise this cast
                            // throws ClassCastException.
                            val smasher = ParticleSmasher(dimView.context as Activity)
                            val smashAnimator = SmashAnimator(smasher, this)
                            // The animator is added to the smasher first; its fields are set next,
                            // and it is started last.
                            smasher.a.add(smashAnimator)
                            smashAnimator.a = 2
                            smashAnimator.i = 600L
                            smashAnimator.j = 0L
                            smashAnimator.k = 10f
                            smashAnimator.l = 5f
                            smashAnimator.n = object : SmashAnimator.OnAnimatorListener() {}
                            smashAnimator.start()
                        }
                    }
                }
                // This runs on every tap, including ignored ones. Taps that keep arriving less
                // than two seconds apart therefore keep pushing the window forward and never get
                // through.
                lastClickTime = System.currentTimeMillis()
            }
        }
        val data = data
        if (data is AppWifiItem) {
            WifiManager.calculateSignalLevel(data.rssi, 5)
        }
    }
}
