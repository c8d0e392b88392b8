package com.library.zomato.ordering.searchv14.goldtoggle

import android.view.View
import android.view.ViewGroup
import com.library.zomato.jumbo2.JumboTracker

/**
 * Puts the gold mode toggle into a screen's [container] (a [GoldToggleView] inside it, made when
 * the container has none) and binds it to the server's [toggleData].
 */
class GoldToggleController(private val container: View) {

    /** The screen the toggle is tracked under (e.g. "search"). */
    var trackingSource: String? = null

    /** The toggle data last bound; its isSelected follows the user's changes. */
    var toggleData: ToggleData? = null
        private set

    private val toggleView: GoldToggleView? = when (container) {
        is GoldToggleView -> container
        is ViewGroup -> findToggle(container) ?: GoldToggleView(container.context).also { container.addView(it) }
        else -> null
    }

    /**
     * Shows [data] on the toggle (the stored gold mode when it has no state) and calls [onChanged]
     * after each change by the user, once the new mode is stored.
     */
    fun bind(data: ToggleData?, onChanged: () -> Unit) {
        toggleData = data
        val view = toggleView ?: return
        view.toggleData = data
        view.refreshToggle(data?.isSelected)
        view.toggleSwitch.isEnabled = data?.isActionDisabled != 1
        view.onToggleChanged = { onChanged() }
    }

    /** Makes the toggle's container visible. */
    fun show() {
        container.visibility = View.VISIBLE
    }

    /** Tracks that the gold mode changed on [source] (for the search [searchId]). */
    fun trackToggleChange(searchId: String?, source: String?) {
        JumboTracker.trackEvent(
            "GoldToggleChanged",
            source ?: trackingSource,
            searchId,
            toggleData?.id,
            if (toggleData?.isSelected == true) "1" else "0"
        )
    }

    private fun findToggle(group: ViewGroup): GoldToggleView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is GoldToggleView) return child
        }
        return null
    }
}
