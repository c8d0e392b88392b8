/*
 * Reacts to network Resource updates on the two-factor code screen, and picks its handling from
 * the branch number given when it is built. Branch 0 expects a Resource of Initiate2FAResponse and
 * passes successful data to the fragment's handleInitiateResponse. Any other branch treats the
 * value as a generic Resource; on success it shows the timer text set to the full timeout and
 * starts the resend timer. Both branches show the fragment's progress view only while loading, and
 * toast the message on error.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.ViewUtils
import java.util.concurrent.TimeUnit

class Otp2FAStatusObserver(private val fragment: Otp2FAFragment, private val branch: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (branch) {
            0 -> {
                // The cast is unchecked, so the branch number must match the type of value being
                // observed.
                t as Resource<Initiate2FAResponse>

                fragment.binding?.progressView?.visibility = if (t.status == Resource.Status.LOADING) View.VISIBLE else View.GONE

                t.let {

                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            fragment.handleInitiateResponse(it.data as Initiate2FAResponse?)
                        }
                        Resource.Status.ERROR -> {
                            LifecycleScopeUtils.showToast(fragment.requireContext(), it.message)
                        }
                        else -> {}
                    }
                }
                return
            }
            else -> {
                t as Resource<*>
                fragment.binding?.progressView?.visibility = if (t.status == Resource.Status.LOADING) View.VISIBLE else View.GONE

                t.let {

                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            fragment.binding?.timerText?.apply {
                                visibility = View.VISIBLE
                                // The countdown text starts at the whole timeout: 30000 ms becomes
                                // 30 seconds before formatting.
                                text = ViewUtils.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(Profile2FAActivity.timeoutMillis).toInt())
                            }

                            fragment.startResendTimer()
                        }
                        Resource.Status.ERROR -> {
                            LifecycleScopeUtils.showToast(fragment.requireContext(), it.message)
                        }
                        else -> {}
                    }
                }
                return
            }
        }
    }
}
