package com.library.zomato.ordering.order.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.views.ViewObserver

/**
 * The order history's state: [orderChangedEvent] fires when an order changed elsewhere (rated,
 * cancelled), and the list is then fetched again through [listener] ([ViewObserver] kind 7).
 */
class OrderHistoryViewModel(val listener: Listener) : ViewModel() {

    interface Listener {
        fun refreshOrders()
    }

    val orderChangedEvent: MutableLiveData<Any?> = MutableLiveData()

    private val observer = ViewObserver(this, 7)

    init {
        orderChangedEvent.observeForever(observer)
    }

    override fun onCleared() {
        orderChangedEvent.removeObserver(observer)
        super.onCleared()
    }
}
