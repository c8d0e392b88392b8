/*
 * Observer that fills the scratch-card screen's top section from a LiveData value, with the
 * constructor mode choosing how that value is read. In mode 0 the value is the top container data,
 * and the title and two subtitles are set as white markdown text; all three are hidden when the
 * value is null. In any other mode the value is page header data, and the top close button is
 * shown or hidden depending on whether a left icon is present. Both paths write straight to views
 * on the activity's binding.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setIconFont
import com.zomato.ui.atomiclib.utils.setMarkdownText
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData

class TopContainerObserver(
    private val activity: DetailedScratchCardActivity,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null value hides all three text views before returning, and nothing in this
                // branch sets them back to VISIBLE.
                val data = value as DetailedScratchCardData.TopContainerData? ?: run {
                    activity.binding.titleTop.visibility = View.GONE
                    activity.binding.subtitleTop.visibility = View.GONE
                    activity.binding.subtitle2Top.visibility = View.GONE
                    return
                }
                activity.binding.titleTop.setMarkdownText(
                    ZTextData.Companion.create(24, data.titleData, textColor = R.color.sushi_white)
                )
                activity.binding.subtitleTop.setMarkdownText(
                    ZTextData.Companion.create(22, data.subtitleData, textColor = R.color.sushi_white)
                )
                activity.binding.subtitle2Top.setMarkdownText(
                    ZTextData.Companion.create(22, data.subtitle2Data, textColor = R.color.sushi_white)
                )
            }

            else -> {
                // A null header leaves the close button as it was. A non-null header decides its
                // visibility from leftIcon alone.
                val scratchCardPageHeaderData = value as ScratchCardPageHeaderData? ?: return
                val leftIcon = scratchCardPageHeaderData.leftIcon
                when {
                    leftIcon != null -> {
                        activity.binding.closeButtonTop.visibility = View.VISIBLE
                        // The button is made visible and then given the icon font, and a missing
                        // icon hides it instead.
                        activity.binding.closeButtonTop.setIconFont(leftIcon)
                    }

                    else -> {
                        activity.binding.closeButtonTop.visibility = View.GONE
                    }
                }
            }
        }
    }
}
