/*
 * Handles the two buttons of the popup about creating an account. Each tap logs the popup
 * analytics event with "yes" or "no" and then dismisses the dialog. Yes also opens the personal
 * details page through the fragment's view model, when that view model holds user details.
 */
package com.application.zomato.login.v2

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import payments.zomato.upibind.sushi.data.LoginAnalytics

class MultiLinkedAccountDialogListener(
    private val fragment: MultiLinkedAccountFragment
) : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        val viewModel = fragment.viewModel
        sendNoThanksSolitaireEvent("yes")
        // Without userDetail, yes only logs and dismisses.
        viewModel.userDetail?.let { userDetail ->
            viewModel.mutableUiState.value = LoginAction.OpenPersonalDetailsPage(userDetail)
        }
        zCustomDialog.dismiss()

    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        val viewModel = fragment.viewModel
        sendNoThanksSolitaireEvent("no")
        zCustomDialog.dismiss()
    }

    private fun sendNoThanksSolitaireEvent(action: String) {
        LoginAnalytics.sendEvent(
            eventName = "link_create_account_popup_tapped",
            eventCategory = "app_login",
            eventAction = action
        )
    }

}
