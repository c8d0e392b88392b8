/*
 * Binds the card that shows the selected location. bindView builds the title as a styled prefix
 * plus title text and sets the icon. It shows or hides the primary and secondary actions with
 * their click dispatchers, fills the subtitle and disclaimer, draws the background border and sets
 * accessibility text. The optional addressSnippetColorConfig is applied last, so each colour it
 * resolves overrides the one set earlier for that view.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.TitleSpan
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getTextPrimaryColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class SelectedLocationRenderer(
    val listener: SelectedLocationViewHolder.SelectedLocationListener
) : UniversalViewRenderer<SelectedLocationData, SelectedLocationViewHolder>(SelectedLocationData::class.java) {

    /**
     * Every created holder receives the same listener.
     */
    override fun createViewHolder(parent: ViewGroup): SelectedLocationViewHolder =
        SelectedLocationViewHolder(
            ViewInflater.inflateChecked(
                parent,
                R.layout.new_menu_location_item,
                parent,
                false,
                "from(parent.context).inf\u2026      false\n            )"
            ),
            listener
        )

    override fun bindView(
        item: SelectedLocationData,
        holder: SelectedLocationViewHolder?
    ) {
        val selectedLocationData = item
        super.bindView(selectedLocationData, holder)
        // With no holder, only the base binding runs.
        val viewHolder: SelectedLocationViewHolder = holder ?: return

        var titleColor = selectedLocationData.titleColor
        val defaultColor = viewHolder.itemView.context.getTextPrimaryColor()
        // A colour of 0 counts as unset and falls back to the theme's primary text colour, so
        // fully transparent black cannot be requested.
        if (titleColor == 0) {
            titleColor = defaultColor
        }

        // This plain text is replaced by the spannable set further down. maxLines is 2 when
        // truncateTitle is set and unlimited otherwise.
        viewHolder.title.text = selectedLocationData.title
        viewHolder.title.maxLines =
            if (selectedLocationData.truncateTitle) 2 else Integer.MAX_VALUE

        viewHolder.title.setTextColor(titleColor)

        // Builds prefix, space, title. For prefix "Deliver to" (length 10) and title "Home", the
        // text is "Deliver to Home", and the spans below cover indices 0 to 10, the prefix only.
        val spannableStringBuilder = SpannableStringBuilder(selectedLocationData.titlePrefix)
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(selectedLocationData.title)
        val prefixFontSize = ResourceHelper.getDimension(R.dimen.sushi_textsize_300)
        // The prefix gets the resolved title colour and the sushi_textsize_300 size; exclusive
        // bounds keep text inserted at either edge out of the span.
        spannableStringBuilder.setSpan(
            TitleSpan(
                viewHolder.titleSpanTarget,
                titleColor,
                prefixFontSize
            ),
            0,
            selectedLocationData.titlePrefix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // When the config's title colour resolves, a foreground colour span is laid over the
        // prefix as well.
        viewHolder.itemView.context.getColorFromData(
            selectedLocationData.addressSnippetColorConfig?.titleColor
        )?.apply {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(this),
                0,
                selectedLocationData.titlePrefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        viewHolder.title.setText(spannableStringBuilder)

        viewHolder.iconText.setText(selectedLocationData.titleIconfont)

        val defaultIconColor = viewHolder.itemView.context.getTextPrimaryColor()
        // Same rule as the title: an icon colour of 0 means the primary text colour is used.
        viewHolder.iconText.setTextColor(
            when (selectedLocationData.titleIconfontColor) {
                0 -> defaultIconColor
                else -> selectedLocationData.titleIconfontColor
            }
        )

        // Without a primary action, the item and the background lose their click listeners. With
        // one, the action and the background get dispatchers with codes 1 and 3, and the item
        // view's listener is left as it was.
        if (selectedLocationData.primaryAction.isNullOrEmpty()) {
            viewHolder.primaryAction.visibility = View.GONE
            viewHolder.itemView.setOnClickListener(null)
            viewHolder.background.setOnClickListener(null)
        } else {
            viewHolder.primaryAction.visibility = View.VISIBLE
            // Used as given, with no fallback for 0, unless rightIconColor in the config replaces
            // it below.
            viewHolder.primaryAction.setTextColor(selectedLocationData.primaryActionColor)
            viewHolder.primaryAction.setOnClickListener(ClickDispatcher(viewHolder, 1))
            viewHolder.background.setOnClickListener(
                OnClickDispatcher(
                    viewHolder,
                    3
                )
            )
        }
        // The secondary button shows only for a non-empty label, which becomes its text, with
        // click code 7.
        if (selectedLocationData.secondaryAction.isNullOrEmpty()) {
            viewHolder.secondaryButton.visibility = View.GONE
        } else {
            viewHolder.secondaryButton.visibility = View.VISIBLE
            viewHolder.secondaryButton.text = selectedLocationData.secondaryAction
            viewHolder.secondaryButton.setOnClickListener(
                ViewHolderClickListener(
                    viewHolder,
                    7
                )
            )
        }

        viewHolder.subtitleText.applyZTextDataDefaults(selectedLocationData.subtitle)
        viewHolder.disclaimerText.applyZTextDataDefaults(selectedLocationData.disclaimer)

        // Zero corner radius, a fill from backgroundColor and a fixed grey border.
        ViewUtils.updateCornerRadiusAndBorder(
            0.0f,
            selectedLocationData.backgroundColor,
            ResourceHelper.getColor(R.color.grey_nitro_feedback),
            viewHolder.background
        )

        // The formatted accessibility string, built from the title, is used for both the title
        // view and the whole item.
        val accessibilityText = ResourceHelper.getString(
            R.string.accessibility_menu_location_snippet,
            selectedLocationData.title
        )
        OrderingMiscUtils.setContentDescriptionText(viewHolder.title, accessibilityText)
        viewHolder.itemView.contentDescription = accessibilityText

        // Runs after all other styling, so resolved colours win. Each of the eight colours is
        // applied only when getColorFromData returns non-null.
        selectedLocationData.addressSnippetColorConfig?.apply {
            viewHolder.itemView.context.getColorFromData(bgColor)
                ?.apply { viewHolder.background.setBackgroundColor(this) }
            // The explicit this is needed because the local titleColor Int shadows the config's
            // titleColor field inside apply.
            viewHolder.itemView.context.getColorFromData(this.titleColor)
                ?.apply { viewHolder.title.setTextColor(this) }
            viewHolder.itemView.context.getColorFromData(subTitleColor)
                ?.apply { viewHolder.subtitleText.setTextColor(this) }
            viewHolder.itemView.context.getColorFromData(disclaimerColor)
                ?.apply { viewHolder.disclaimerText.setTextColor(this) }
            viewHolder.itemView.context.getColorFromData(leftIconColor)
                ?.apply { viewHolder.iconText.setTextColor(this) }
            viewHolder.itemView.context.getColorFromData(rightIconColor)
                ?.apply { viewHolder.primaryAction.setTextColor(this) }
            viewHolder.itemView.context.getColorFromData(actionButtonColor)
                ?.apply { viewHolder.secondaryButton.setButtonColor(this) }
            viewHolder.itemView.context.getColorFromData(actionButtonBgColor)
                ?.apply { viewHolder.actionBackground.setBackgroundColor(this) }
        }
    }
}
