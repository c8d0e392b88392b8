/*
 * Observer that applies LiveData values to a BaseMenuCustomizationFragment, choosing the branch by
 * the type given at construction and not by the value's class. Type 0 hands a list to the
 * fragment's customisation list. Type 1 styles or hides the error message view and shows or hides
 * the button container from a pair. Any other type writes a message onto the add button, so each
 * instance must observe a source whose values match its type or the casts fail.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BaseMenuCustomizationObserver(
        private val fragment: BaseMenuCustomizationFragment,
        private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type ) {
            0-> {
                fragment.updateCustomisationList(it as List<Nothing>)
            }
            1 -> {
                // The pair's first element is the snackbar to show, or null, and the second is a
                // Boolean that decides whether the button container is shown.
                it as Pair<*, *>
                val message = it.first as CustomisationSnackbar?
                if(message != null) {
                    val view = fragment.errorMsgView
                    // Falls back to sushi_grey_500 when the fragment has no context, for example
                    // once it is detached.
                    val color = fragment.context?.run {
                        ViewUtils2.getColorFromData(this, message.bgColor)
                    } ?: ResourceHelper.getColor(R.color.sushi_grey_500)

                    view.setBackgroundColor(color)

                    view.setPadding(
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_15),
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_15),
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_15),
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_15)
                    )
                    ViewUtils2.applyMarkdownTextDefaults(
                            fragment.errorMsgView,
                            ZTextData.Companion.create(
                                    22,
                                    message.title,
                                    colorResId = R.color.color_white)
                    )
                }
                // A null message hides the view, while a non-null message leaves its visibility as
                // it already was.
                fragment.errorMsgView.run {
                    if (message == null) {
                        visibility = View.GONE
                    }
                }

                fragment.buttonContainer?.visibility = if (it.second as Boolean) View.VISIBLE else View.GONE
            }
            else -> {
                val data = it as AddButtonMessageData
                val buttonData = data.buttonData
                // With button data the text is drawn in white with the prefix and suffix icon
                // codes, either of which may be null; without it only the plain message text is
                // set.
                buttonData?.let {
                    ViewUtils2.setButtonPriceTextDefaults(
                            fragment.addButton,
                            data.message.toString(),
                            ContextCompat.getColor(fragment.requireContext(), R.color.sushi_white),
                            it.suffixIcon?.code,
                            it.prefixIcon?.code,
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_textsize_500).toFloat()
                    )
                } ?: run {
                    fragment.addButton.text = data.message
                }
            }
        }
    }
}
