/*
 * Builds a horizontal title row: a column of title and subtitle that takes the width left over,
 * and the see-all text at the end. bindData fills the texts and background, then subscribes
 * hideObserver to the row's hideRightButtonLD with observeForever. The attach-state listener
 * removes that subscription on detach and restores it on reattach, so a detached row stops
 * reacting. Rebinding first unsubscribes from the previous row's LiveData, so one holder follows
 * only one source at a time.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * A section title row: title and subtitle on the left and a "see all" button on the right. The
 * button hides (with a transition) while the data's hideRightButtonLD holds true; a tap on it is
 * reported to [interaction].
 */
class TitleVH(
    parent: ViewGroup,
    private val interaction: Interaction? = null
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    interface Interaction {
        fun onSeeAllClicked(buttonData: ButtonData?)
    }

    val root: ViewGroup = itemView as ViewGroup
    private val title = ZTextView(parent.context)
    private val subtitle = ZTextView(parent.context)
    val seeAllTV = ZTextView(parent.context).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
    val transition: Transition = AutoTransition()

    var titleData: TitleRvData? = null
        private set

    /**
     * The LiveData currently observed, kept so the observer can be removed on rebind or detach.
     */
    private var hideSource: LiveData<Boolean>? = null
    /**
     * Also hides the button when the bound button has no text, so a false value never shows an
     * empty button. A null value counts as not hidden, and each change is animated with the shared
     * transition on root.
     */
    private val hideObserver = Observer<Boolean?> { hide ->
        TransitionManager.beginDelayedTransition(root, transition)
        seeAllTV.visibility = if (hide == true || titleData?.buttonData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    init {
        val row = root as LinearLayout
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        // A width of 0 with weight 1 lets the text column take all the width the see-all text
        // leaves.
        row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(seeAllTV)
        // Reads titleData at tap time, so the tap reports the button of the row bound last, or
        // null before any bind.
        seeAllTV.setOnClickListener { interaction?.onSeeAllClicked(titleData?.buttonData) }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // LiveData ignores an observer that is already registered forever, so a bind
                // followed by an attach does not register it twice.
                hideSource?.observeForever(hideObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                hideSource?.removeObserver(hideObserver)
            }
        })
    }

    fun bindData(data: TitleRvData) {
        titleData = data
        // Uses the data's own textData when present; otherwise it builds one from titleData with a
        // fixed type.
        ViewUtils.applyZTextDataDefaults(title, data.textData ?: ZTextData.create(type = 24, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitle, ZTextData.create(type = 13, textData = data.subtitleData))
        val buttonText = data.buttonData?.text
        seeAllTV.text = buttonText
        // If hideRightButtonLD already holds a value, the observer added below runs at once and
        // may override this visibility.
        seeAllTV.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        val bg = ViewUtils.getColor(root.context, data.bgColor)
        if (bg != null) root.setBackgroundColor(bg) else root.background = null
        // The observer is dropped from the old source before the new one is taken. With no
        // hideRightButtonLD, hideSource becomes null and attaching does nothing.
        hideSource?.removeObserver(hideObserver)
        hideSource = data.hideRightButtonLD?.also { it.observeForever(hideObserver) }
    }
}
