package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer

/**
 * Shows the bottom containers of a restaurant card one at a time (image and title), moving to the
 * next every [ROTATION_INTERVAL_MS] and wrapping round after the last. A tap fires the click
 * action of the container shown.
 */
class CircularViewSwitcherViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Runs the click action of a tapped container; [extra] is null for a plain tap. */
    interface ActionListener {
        fun fireAction(clickAction: ActionItemData?, extra: Any?)
    }

    companion object {
        const val ROTATION_INTERVAL_MS = 2500L
    }

    var actionHandler: ActionListener? = null

    /** Same as [actionHandler]. */
    var interaction: ActionListener?
        get() = actionHandler
        set(value) {
            actionHandler = value
        }

    private val handler = Handler(Looper.getMainLooper())
    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private var items: List<ResBottomContainer> = emptyList()
    private var currentIndex = 0

    private val rotate = object : Runnable {
        override fun run() {
            if (items.size < 2) return
            currentIndex = (currentIndex + 1) % items.size
            showItem(items[currentIndex])
            handler.postDelayed(this, ROTATION_INTERVAL_MS)
        }
    }

    init {
        orientation = HORIZONTAL
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener {
            items.getOrNull(currentIndex)?.let { actionHandler?.fireAction(it.clickAction, null) }
        }
    }

    /** Shows [containers] from the first; hidden when there are none. */
    fun setItems(containers: List<ResBottomContainer>?) {
        handler.removeCallbacks(rotate)
        items = containers.orEmpty()
        currentIndex = 0
        if (items.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        showItem(items[0])
        startRotation()
    }

    private fun showItem(item: ResBottomContainer) {
        imageView.setImageData(item.imageData)
        titleView.setTextData(item.titleData)
    }

    private fun startRotation() {
        handler.removeCallbacks(rotate)
        if (items.size > 1 && isAttachedToWindow) handler.postDelayed(rotate, ROTATION_INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRotation()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(rotate)
        super.onDetachedFromWindow()
    }
}
