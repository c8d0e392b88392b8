/*
 * Handles two kinds of emissions for POCFragment, chosen by kind. Kind 0 shows a short toast and
 * falls back to a generic error string for a null or empty message. It does so only while the
 * fragment is added and its activity is neither finishing nor destroyed. Any other kind takes
 * AnimationData: with a URL, a runnable is posted to the fragment's main handler for 200 ms later;
 * without one, the confetti view is hidden.
 */
package com.library.zomato.ordering.postordercart.view

import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.AnimationData
import androidx.lifecycle.Observer

class POCMessageObserver(private val fragment: POCFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                fragment.apply {
                    if (isAdded) {
                        // Skips the toast when the host screen is closing.
                        activity?.takeIf { !(it.isFinishing or it.isDestroyed) }?.apply {
                            val message: String = if ((it as String?).isNullOrEmpty()) {
                                ResourceHelper.getString(R.string.something_went_wrong_generic)
                            } else {
                                it as String
                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                val animationData = it as AnimationData?
                animationData?.let {
                    // A null URL and an empty one both take the else branch; a null AnimationData
                    // does nothing at all.
                    if (animationData.url?.isNotEmpty() == true) {
                        val handlerRunnable = com.google.firebase.firestore.remote.b(fragment, 10, animationData)
                        fragment.mainHandler.postDelayed(handlerRunnable, 200L)
                    } else {
                        fragment.fullPageConfettiView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
