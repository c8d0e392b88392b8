/*
 * Sends text-snippet, dialog-button and switch callbacks from the dashboard list back to
 * EditionDashboardFragment's static helpers. The snippet and dialog handlers each pick one click
 * action from their data and pass it to handleActionItem. The switch handlers forward to
 * onSwitchSelected unless the switch is marked disabled.
 */
package com.zomato.library.editiontsp.dashboard.views

import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.library.editiontsp.dashboard.viewholders.EditionSwitchViewHolder
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.views.EditionDialogView
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Listener
import kotlin.jvm.internal.t

public class EditionDashboardClickHandler(val fragment: EditionDashboardFragment) : EditionSwitchViewHolder.Listener, TextSnippetType4Listener, EditionDialogView.Listener {
    override fun onPrimaryAction(data: TextSnippetType4Data) {
        EditionDashboardFragment.handleActionItem(fragment, data?.actionItemData, null)
    }

    override fun onSecondaryAction(data: TextSnippetType4Data) {
        val clickAction = data?.topRightButtonData?.clickAction
        EditionDashboardFragment.handleActionItem(fragment, clickAction, null)
    }

    override fun onDialogButtonClicked(dialogView: EditionDialogView?, dialogData: EditionAlertDialogData?, isPositive: Boolean) {
        // The click is tracked only when t.h and its getAnalyticsTracker() result are both
        // non-null. The action is still handled below either way.
        val initProvider = t.h
        if (initProvider != null) {
            val analyticsProvider = initProvider.getAnalyticsTracker()
            if (analyticsProvider != null) {
                // The whole positive or negative action object is tracked, while only its
                // clickAction is handled below.
                val analyticsActionData = if (isPositive) dialogData?.positiveAction else dialogData?.negativeAction
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(analyticsProvider, analyticsActionData, null, 14)
            }
        }
        val clickAction = if (isPositive) dialogData?.positiveAction?.clickAction else dialogData?.negativeAction?.clickAction
        EditionDashboardFragment.handleActionItem(fragment, clickAction, null)
    }

    /**
     * This update is treated as a click: the right button's action is passed on.
     */
    override fun onDataUpdate(data: TextSnippetType4Data) {
        val clickAction = data?.rightButtonData?.clickAction
        EditionDashboardFragment.handleActionItem(fragment, clickAction, null)
    }

    override fun onSwitchToggled(snippetData: EditionSwitchData?, position: Int) {
        // A null snippet counts as enabled, so it is still forwarded with null data. Only an
        // explicit isDisabled of true blocks it.
        if (!(snippetData?.isDisabled ?: false)) {
            EditionDashboardFragment.onSwitchSelected(fragment, snippetData, position)
        }
    }

    /**
     * This follows the same rule as onSwitchToggled, so both the toggle callback and the check
     * callback reach onSwitchSelected.
     */
    override fun onSwitchChecked(snippetData: EditionSwitchData?, position: Int) {
        if (!(snippetData?.isDisabled ?: false)) {
            EditionDashboardFragment.onSwitchSelected(fragment, snippetData, position)
        }
    }
}
