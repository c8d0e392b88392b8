package com.zomato.ui.lib.snippets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Shows a list of texts one after another in the same place: each text stays for
 * [switchIntervalMillis], then fades out while the next fades in; after the last one the first
 * comes back. A single text stays shown.
 */
open class TextSwitcherCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** How long each text stays, in milliseconds. */
    var switchIntervalMillis: Long = DEFAULT_SWITCH_INTERVAL_MILLIS

    private val switcher = TextSwitcher(context)
    private val handler = Handler(Looper.getMainLooper())
    private var texts: List<TextData> = emptyList()
    private var currentIndex = 0

    private val switchRunnable = object : Runnable {
        override fun run() {
            if (texts.size < 2) return
            currentIndex = (currentIndex + 1) % texts.size
            showText(texts[currentIndex])
            handler.postDelayed(this, switchIntervalMillis)
        }
    }

    init {
        switcher.setFactory {
            ZTextView(context).apply {
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        switcher.inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        switcher.outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        addView(switcher, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows [data] in turn from the first; an empty or null list clears the view. */
    fun setData(data: List<TextData>?) {
        handler.removeCallbacks(switchRunnable)
        texts = data.orEmpty()
        currentIndex = 0
        val first = texts.firstOrNull()
        if (first == null) {
            (switcher.currentView as? ZTextView)?.text = null
            return
        }
        (switcher.currentView as? ZTextView)?.setTextData(first)
        if (texts.size > 1 && isAttachedToWindow) {
            handler.postDelayed(switchRunnable, switchIntervalMillis)
        }
    }

    private fun showText(data: TextData) {
        (switcher.nextView as? ZTextView)?.setTextData(data)
        switcher.showNext()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.removeCallbacks(switchRunnable)
        if (texts.size > 1) handler.postDelayed(switchRunnable, switchIntervalMillis)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(switchRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_SWITCH_INTERVAL_MILLIS = 3000L
    }
}
