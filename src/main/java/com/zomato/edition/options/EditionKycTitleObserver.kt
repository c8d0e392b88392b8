/*
 * Applies header updates to the KYC options fragment, each only while the fragment is added to an
 * activity that is neither finishing nor destroyed. Type 0 forwards a non-null progress stepper
 * model to the interaction listener. Any other type sets the title container's background and the
 * title text from a title-background model.
 */
package com.zomato.edition.options

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class EditionKycTitleObserver(val fragment: EditionKYCOptionsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                val data = t as ZTimelineProgressStepperData?
                if (data != null) {
                    // Only act while the fragment is attached to a live activity
                    val activity = (if (fragment.isAdded) fragment else null)?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        fragment.interactionListener?.updateProgressStepper(data)
                    }
                }
            }
            else -> {
                // Unlike type 0, a null model is not skipped here.
                val data = t as EditionTitleBGModel?
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // When bgColor is missing or cannot be parsed into a color, the transparent
                    // resource color is used instead.
                    fragment.titleContainer?.setBackgroundColor(
                        ViewUtils2.parseColorData(activity, data?.bgColor)
                            ?: ContextCompat.getColor(activity, R.color.color_transparent)
                    )
                    fragment.titleView?.let {
                        ViewUtils2.setTextData(it, ZTextData.create(13, data?.title))
                    }
                }
            }
        }
    }
}
