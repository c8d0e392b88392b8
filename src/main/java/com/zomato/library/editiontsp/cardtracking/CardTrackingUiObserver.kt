/*
 * One observer class applies two fragment UI updates, chosen by kind. Kind 0 fills the submit
 * button and title from EditionBottomSectionData. Any other kind takes a Boolean and resets the
 * content container's bottom padding for an expanded or collapsed bottom section. Each value is
 * cast to the type its kind implies.
 */
package com.zomato.library.editiontsp.cardtracking

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import unnamed.StringUtils
import androidx.core.content.ContextCompat

class CardTrackingUiObserver<T>(val fragment : EditionCardTrackingFragment, val kind: Int) : Observer<T> {

    override fun onChanged(t : T) {
        when(kind) {
            0 -> {
                val data = t as EditionBottomSectionData?
                if (data != null) {
                    // Bottom section data is applied only while the fragment is added and its
                    // activity is alive; otherwise the update is dropped, not deferred.
                    val attachedFragment = fragment.takeIf { fragment.isAdded }
                        ?.takeIf { it.activity != null && !it.activity!!.isFinishing && !it.activity!!.isDestroyed }
                    val activity = attachedFragment?.activity
                    if (activity != null) {
                        fragment.submitButton?.setButtonData(data.buttonData, R.dimen.dimen_0)
                        // The view model is given the same button data that was just set on the
                        // button.
                        fragment.viewModel.submitButtonData = data.buttonData
                        // The button stays enabled when buttonData is null, and is disabled only
                        // when isActionDisabled() returns 1.
                        fragment.submitButton?.isEnabled = !(data.buttonData != null && data.buttonData!!.isActionDisabled() == 1)
                        fragment.titleTextView?.let {
                            ViewUtils2.applyZTextDataDefaults(it, ZTextData.Companion.create(13, data.titleData?.title))
                        }
                        // Falls back to transparent when getColorFromData gives no color for the
                        // title data.
                        fragment.titleTextView?.setBackgroundColor(ViewUtils2.getColorFromData(activity, data.titleData?.bgColor) ?: ContextCompat.getColor(activity, R.color.color_transparent))
                    }
                }
            }
            else -> {
                val data = t as Boolean?
                if (data != null) {
                    val shouldExpand = data
                    // A missing bottom bar provider or inset provider counts as 0.
                    val buttonSize = fragment.bottomBarProvider?.getBottomBarHeight() ?: 0
                    val gap = fragment.resources.getDimensionPixelSize(R.dimen.size20)
                    // The expanded bottom section needs extra room below the list
                    val bottomPadding = if (shouldExpand) {
                        StringUtils.sum(
                            EditionCardTrackingFragment.SIZE_54,
                            EditionCardTrackingFragment.SIZE_52,
                            buttonSize,
                            gap
                        ) + (fragment.insetProvider?.getBottomInset() ?: 0)
                    } else {
                        // Example: a 48 px button, a 40 px gap and a 24 px inset give a collapsed
                        // padding of SIZE_54 + 112 px.
                        EditionCardTrackingFragment.SIZE_54 + buttonSize + gap + (fragment.insetProvider?.getBottomInset() ?: 0)
                    }
                    fragment.contentContainer?.setPadding(0, 0, 0, bottomPadding)
                }
            }
        }
    }
}
