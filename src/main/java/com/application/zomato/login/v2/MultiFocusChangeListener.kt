/*
 * Routes focus changes from four kinds of views through one listener, with kind choosing the
 * branch and target cast to that branch's type. The login branch posts an action to the view
 * model's LiveData when the field gains focus. The feed branch ends comment editing when focus is
 * lost. The address branch mirrors focus into its view model and tells its listener about the
 * focus or the blur. Any kind above 2 takes the QR-capture branch, which clicks the view or logs
 * the activity.
 */
package com.application.zomato.login.v2

import android.text.TextUtils
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.android.zcommons.utils.ZCommonsLogger
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.sushi.data.LoginAnalytics

class MultiFocusChangeListener(val target: Any, val kind: Int) :
    android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        when (this.kind) {
            0 -> {
                val model = (target as LoginFragment).viewModel
                // This event is tracked on every focus change, both gain and loss, because it runs
                // before the hasFocus check.
                LoginAnalytics.trackEvent("PhoneNumberFieldTapped")
                if (hasFocus) {
                    // A number that is already valid posts PhoneNumberValidAction, and otherwise
                    // the screen is told to show the phone field.
                    if (model.isPhoneNumberValid()) {
                        model.actionLiveData.setValue(LoginFragmentAction.PhoneNumberValidAction)
                    } else {
                        model.actionLiveData.setValue(LoginFragmentAction.ShowPhoneField)
                    }
                }
            }
            1 -> {
                val viewHolder = target as FeedSnippetType11ViewHolder
                if (!hasFocus) {
                    val data = viewHolder.data
                    // The data is written back only when editing was on, so a repeated blur does
                    // nothing.
                    if (data != null && data.isEditing) {
                        data.isEditing = false
                        viewHolder.updateData(data)
                    }
                }
            }
            2 -> {
                val viewModel = target as AddressFieldViewModel
                // hasFocus is stored before validity is computed from the same flag.
                viewModel.hasFocus = hasFocus
                // True only while the field is focused and still empty
                viewModel.validity.setValue(hasFocus && TextUtils.isEmpty(viewModel.inputText))
                if (hasFocus) {
                    val field = viewModel.addressField
                    // When addressField is null the listener call is skipped, but hasFocus and
                    // validity have already been updated.
                    if (field != null) {
                        viewModel.listener.onFieldFocused(field.identifier, viewModel.inputText)
                    }
                } else {
                    val field = viewModel.addressField
                    if (field != null) {
                        viewModel.listener.onFieldBlurred(field.identifier, viewModel.inputText)
                    }
                }
            }
            else -> {
                val activity = target as QrCaptureActivity
                if (hasFocus) {
                    // The !! throws if a focus gain arrives with a null view.
                    v!!.performClick()
                } else {
                    ZCommonsLogger.instance.log(activity)
                }
            }
        }
    }
}
