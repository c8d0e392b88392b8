/*
 * Holds a flow type and payload with two one-shot Bundle streams, result and navigation; each
 * public property is the same LiveData object as its mutable twin.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.common.Event

class FlowViewModel(val flowType: String, val payload: Any?) : ViewModel() {

    val mutableResult: MutableLiveData<Event<Bundle>> = MutableLiveData()
    val result: MutableLiveData<Event<Bundle>> = mutableResult
    val mutableNavigation: MutableLiveData<Event<Bundle>> = MutableLiveData()
    val navigation: MutableLiveData<Event<Bundle>> = mutableNavigation
}
