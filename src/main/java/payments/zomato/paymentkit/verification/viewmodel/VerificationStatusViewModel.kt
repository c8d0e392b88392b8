/*
 * Builds verificationState once, at construction, by passing the repository's status LiveData to
 * ChatEventTracker.transformLiveData.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.room.c
import payments.zomato.paymentkit.verification.data.BankDetailsProvider
import payments.zomato.upibind.sushi.data.ChatEventTracker

class VerificationStatusViewModel(
    val repository: BankDetailsProvider,
    val resources: Resources
) : ViewModel() {

    val verificationState = ChatEventTracker.transformLiveData(repository.statusLiveData, c(this, 16))
}
