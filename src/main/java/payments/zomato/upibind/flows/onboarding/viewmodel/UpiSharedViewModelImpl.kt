package payments.zomato.upibind.flows.onboarding.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi

/**
 * The view model shared by UPI onboarding's activity and its screens (scoped to the activity), built on
 * the UPI gateway service [api]. Taps and screen actions become [actionEvent]s that the activity runs.
 */
class UpiSharedViewModelImpl(val api: UpiGatewayApi) : ViewModel(), UpiSharedViewModel {

    /** Actions for the activity to run, in list order; an entry may be null. */
    val actionEvent = MutableLiveData<List<ActionItemData?>>()

    /** Runs the step that failed last, when the user retries; null when there is nothing to retry. */
    var retryAction: (() -> Unit)? = null

    private val inputsValidLiveData = MutableLiveData(false)

    /**
     * Hands [action] to the activity. From a background thread it is posted, so only the latest of several
     * quick actions may arrive.
     */
    fun handleAction(action: ActionItemData?) {
        val actions = listOf(action)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            actionEvent.value = actions
        } else {
            actionEvent.postValue(actions)
        }
    }

    override fun handleClickAction(clickAction: ActionItemData) = handleAction(clickAction)

    override fun getInputsValidLiveData(): MutableLiveData<Boolean> = inputsValidLiveData

    /** The PIN form starts empty, so its submit stays off until the screen reports valid inputs. */
    override fun onPinScreenInitialised() {
        inputsValidLiveData.value = false
    }

    /** Only a dismissal that carries an action does something: the action is run. */
    override fun dismiss(clickAction: ActionItemData?) {
        clickAction?.let { handleAction(it) }
    }
}
