/*
 * Observer that binds the scratch-card screen's bottom section from a LiveData value, with the
 * constructor's mode choosing how that value is read. In mode 0 the value is the bottom container
 * data: it fills the title, both subtitles and the button, and wires click listeners that point
 * back at the activity. In any other mode the value is a Boolean that hides or shows the close
 * button. Each change writes straight to views through the activity's binding.
 */
package com.library.zomato.ordering.referralScratchCard.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.setDrawableToTextView
import com.zomato.ui.atomiclib.utils.setMarkdownText

class BottomContainerObserver(
    private val activity: DetailedScratchCardActivity,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null value ends the call without touching any view, while a value of another
                // type would throw on the cast.
                val data = value as DetailedScratchCardData.BottomContainerData? ?: return
                // The title gets two passes, first applyZTextData with 25 and then setMarkdownText
                // with 24 and white text colour, so the markdown call runs last.
                activity.binding.title.applyZTextData(
                    ZTextData.Companion.create(25, data.titleData)
                )
                activity.binding.title.setMarkdownText(
                    ZTextData.Companion.create(24, data.titleData, textColor = R.color.sushi_white)
                )
                activity.binding.subtitle.setMarkdownText(
                    ZTextData.Companion.create(22, data.subtitleData, textColor = R.color.sushi_white)
                )
                activity.binding.subtitle2.setMarkdownText(
                    ZTextData.Companion.create(22, data.subtitle2Data, textColor = R.color.sushi_white)
                )
                activity.binding.button.setButtonData(data.button, R.dimen.dimen_0)
                // The click listener receives the whole data object, together with 2 and the
                // activity.
                activity.binding.button.setOnClickListener(
                    MultiActionClickListener(data, 2, activity)
                )
                activity.binding.closeButton.setOnClickListener(
                    ActionClickListener(
                        activity,
                        9
                    )
                )
            }

            else -> {
                // Any mode other than 0 reads the value as a nullable Boolean. A null is handled
                // like false, so the close button is shown.
                val forcedCloseEnabled = value as Boolean?
                if (forcedCloseEnabled == true) {
                    activity.binding.closeButton.visibility = View.GONE
                } else {
                    activity.binding.closeButton.visibility = View.VISIBLE
                    // Every time the button is shown, its drawable is set again, tinted white and
                    // sized to size24 in pixels.
                    val color = ResourceHelper.getColor(R.color.sushi_white)
                    setDrawableToTextView(
                        ResourceHelper.getPixels(R.dimen.size24),
                        color,
                        activity.binding.closeButton
                    )
                }
            }
        }
    }
}
