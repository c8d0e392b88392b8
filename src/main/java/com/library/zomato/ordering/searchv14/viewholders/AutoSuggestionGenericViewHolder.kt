package com.library.zomato.ordering.searchv14.viewholders

import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Holder of a generic auto-suggest card (AutoSuggestionGenericRenderer.Data). A tap opens the
 * card's deeplink (with its secondary actions) or runs its click action through [interaction];
 * the card's call-to-action may glow ([glowAnimatorSet], started at [glowStartTime]) until tapped.
 */
class AutoSuggestionGenericViewHolder(
    itemView: View,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(itemView) {

    /** Hears the taps of the card. */
    interface Interaction {
        fun handleDeeplink(url: String, secondaryClickActions: List<ActionItemData>?, postbackParams: String?)
        fun handleClickAction(actionItemData: ActionItemData)
    }

    /** The glow of the card's call-to-action, while it runs. */
    var glowAnimatorSet: AnimatorSet? = null

    /** When the glow started (ms); 0 when it never did. */
    var glowStartTime: Long = 0L
}
