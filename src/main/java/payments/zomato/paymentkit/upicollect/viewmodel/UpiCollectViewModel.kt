/*
 * Holds the UPI collect flow's state as MutableLiveData fields for observers to watch;
 * UpiCollectCountDownTimer writes maskedPhone and secondsRemaining here on each tick.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.snippets.multiimagetext.MultiImageTextSnippetData

class UpiCollectViewModel : ViewModel() {
    var headerText = MutableLiveData<String>()
    var options = MutableLiveData<List<String>>()
    var amountText = MutableLiveData<String>()
    var messageText = MutableLiveData<String>()
    var timerText = MutableLiveData<String>()
    var maskedPhone = MutableLiveData<String>()
    var secondsRemaining = MutableLiveData<Int>()
    var retryCount = MutableLiveData<Int>()
    var snippetData = MutableLiveData<MultiImageTextSnippetData>()
}
