package com.library.zomato.ordering.dateRangePicker

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * State of the date range picker sheet: the picked dates, whether the range is complete, and the
 * two parties told about it. [listenerRef] is the screen that opened the picker (it gets the range
 * texts as they change, the chosen range and the action button); [dateRangePickerToolbarEvent] is
 * the page whose content follows the range: it gets each settled range once the picking has been
 * still for [debounceDelay], and the clear button.
 */
class DateRangePickerViewModel : ViewModel() {

    interface Listener {
        /** The range texts changed; [flags] is 0 for a complete range, non-zero while the end is still open. */
        fun onDateRangeUpdated(startText: String, endText: String, flags: Int)

        fun onDateRangeSelected(startDate: Date?, endDate: Date?)

        fun onActionButtonClicked()
    }

    interface ToolbarEvent {
        fun onClearSelection()

        fun onDateRangeSelected(startDate: Date?, endDate: Date?)
    }

    var startDate: Date? = null
    var endDate: Date? = null

    val isEndDateSelected = MutableLiveData<Boolean>(false)

    var listenerRef: WeakReference<Listener> = WeakReference(null)
    var dateRangePickerToolbarEvent: WeakReference<ToolbarEvent> = WeakReference(null)

    val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    val handler = Handler(Looper.getMainLooper())
    val debounceDelay: Long = 500L
    val debounceNetworkCall = DebounceNetworkCall(this)

    /** Hands the latest range to the page once picking has paused; posted again on every change. */
    class DebounceNetworkCall(viewModel: DateRangePickerViewModel) : Runnable {
        private val viewModelRef = WeakReference(viewModel)
        var startDate: Date? = null
        var endDate: Date? = null

        override fun run() {
            viewModelRef.get()?.dateRangePickerToolbarEvent?.get()?.onDateRangeSelected(startDate, endDate)
        }
    }

    override fun onCleared() {
        handler.removeCallbacks(debounceNetworkCall)
        super.onCleared()
    }
}
