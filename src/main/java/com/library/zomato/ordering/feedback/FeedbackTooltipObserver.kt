/*
 * Handles three feedback-screen streams chosen by index: it inserts selected-media payloads into
 * matching adapter items, dispatches a tapped action as an alert or through handleAction, and
 * shows a styled tooltip anchored to a tapped view. The tooltip path builds a NitroTooltip from
 * layout_feedback_tooltip, then looks up its views and colours them from TooltipActionData before
 * showing it. The submit button is hidden while an alert is up and made visible again from the
 * alert's callback.
 */
package com.library.zomato.ordering.feedback

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.feedback.data.SelectedMediaPayload
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImage
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.snippets.ZTriangle

class FeedbackTooltipObserver(
    private val fragment: FeedbackFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (index) {
            0 -> {
                // The pair carries the selected media list and a second value, and both go into
                // one SelectedMediaPayload. OrderingUtils2 applies that payload to each adapter
                // item for which fragment::matchesSelectedMedia matches; a null or empty list does
                // nothing.
                val pair = it as Pair<*, *>
                (pair.first as ArrayList<*>?)?.let { dataList ->
                    if (ListUtils.isNullOrEmpty(dataList).not()) {
                        OrderingUtils2.insertPayloadIntoMatchingItems(
                            fragment.adapter,
                            SelectedMediaPayload(dataList, pair.second),
                            fragment::matchesSelectedMedia
                        )
                    }
                }
            }
            1 -> {
                val data = it as ActionItemData
                // Only AlertData is shown as an alert; any other action data, including null, goes
                // to handleAction.
                val alertData = data.actionData as? AlertData
                if (alertData != null) {
                    // The alert takes over the screen, so the submit button stays hidden until it is closed
                    fragment.submitButton.visibility = View.GONE
                    AlertFactory.showAlert(
                        alertData,
                        fragment.activity,
                        { fragment.submitButton.visibility = View.VISIBLE },
                        null
                    )
                } else {
                    fragment.handleAction(data)
                }
            }
            else -> {
                val pair = it as Pair<*, *>
                val target = pair.first as View?
                val actionItemData = pair.second as ActionItemData?
                val context = target?.context
                // A tooltip needs an anchor view, its context, and action data of type
                // TooltipActionData; otherwise nothing is shown.
                if (target != null && context != null) {
                    val tooltipData = actionItemData?.actionData as? TooltipActionData
                    if (tooltipData != null) {
                        // Declared before the builder because its click listeners capture the
                        // tooltip; they only run after build() has assigned it, so the lateinit
                        // value is set by then.
                        lateinit var tooltip: NitroTooltip
                        val builder = NitroTooltip.Builder(context).apply {
                            this.target = target
                            position = 80
                            swipeToDismiss = true
                            outside = true
                            cancelOnTouchOutside = true
                            cancelOnTouchInside = false
                            radius = 0F
                            arrowSwipeToDismissEnabled = false
                            margin = ResourceHelper.getDimension(R.dimen.negative_ten)
                            offset = 0F
                            setLayout(R.layout.layout_feedback_tooltip)
                            onTooltipClickListener = { tooltip.dismiss() }
                            onOutsideClickListener = { tooltip.dismiss() }
                        }
                        tooltip = builder.build()

                        // Each looked-up view is cast as nullable and used with safe calls, except
                        // left_icon, which the layout must contain or the cast fails.
                        val container = tooltip.findViewById(R.id.container) as LinearLayout?
                        val title = tooltip.findViewById(R.id.title) as ZTextView?
                        val arrowBottom = tooltip.findViewById(R.id.triangle_view_bottom) as ZTriangle?
                        val iconCancel = tooltip.findViewById(R.id.right_icon) as ZIconFontTextView?
                        val imageIcon = tooltip.findViewById(R.id.left_image) as ZRoundedImageView?
                        val iconTextLeft = tooltip.findViewById(R.id.left_icon) as ZIconFontTextView

                        // Falls back to sushi_black when the tooltip colour is missing or cannot
                        // be resolved; the arrow reuses this colour so it matches the body.
                        val bgColorCompat =
                            getColorFromData(target.context, tooltipData.bgColor)
                                ?: ResourceHelper.getColor(R.color.sushi_black)

                        // The third argument repeats the same lookup as bgColorCompat, so both
                        // colours passed here are computed the same way.
                        ViewUtils.setRoundedBackground(
                            ResourceHelper.getDimension(R.dimen.dimen_12),
                            bgColorCompat,
                            getColorFromData(target.context, tooltipData.bgColor)
                                ?: ResourceHelper.getColor(R.color.sushi_black),
                            container
                        )

                        arrowBottom?.setColor(bgColorCompat)

                        // The title uses white for both its colour and its fallback colour.
                        title?.bindTextData(
                            ZTextData.Companion.create(
                                11,
                                tooltipData.title,
                                colorResId = R.color.sushi_white,
                                fallbackColorResId = R.color.sushi_white
                            )
                        )
                        imageIcon?.setImage(tooltipData.image, null)
                        // The left icon shows only when its icon data has a code; otherwise it is
                        // removed from layout and takes no space.
                        if (tooltipData.iconData?.code != null) {
                            iconTextLeft.visibility = View.VISIBLE
                            iconTextLeft.setIconData(tooltipData.iconData)
                        } else {
                            iconTextLeft.visibility = View.GONE
                        }
                        // Tapping the cancel icon, the tooltip itself, or outside it all dismiss
                        // the same tooltip.
                        iconCancel?.setOnClickListener { tooltip.dismiss() }
                        tooltip.show()
                    }
                }
            }
        }
    }
}
