package com.library.zomato.ordering.menucart.gold.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener

/**
 * The gold (membership) badge with a pulsing animation ([animatedView]). A tap stops the pulse
 * and tells [listener], unless [skipClickCallback] is set (the badge only decorates then).
 */
class GoldAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the badge is tapped. */
    interface Listener {
        fun onClicked()
    }

    var listener: Listener? = null

    /** Set to keep taps from reaching [listener]. */
    var skipClickCallback: Boolean = false

    /** The pulsing image. */
    val animatedView: ImageView = ImageView(context).also { addView(it) }

    init {
        setOnClickListener(ViewClickListener(this, 18))
    }

    /** Starts the pulse: the image fades out and in until it is tapped. */
    fun startAnimation() {
        animatedView.startAnimation(AlphaAnimation(1f, 0.4f).apply {
            duration = PULSE_MS
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    private companion object {
        const val PULSE_MS = 600L
    }
}
