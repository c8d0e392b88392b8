package com.library.zomato.ordering.dine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.models.CallServerStates

/** State of the dining session shared by the dining screens. */
object DineState {

    /** The table's call-server state, as the menu last heard it from the server. */
    val callServerState: LiveData<CallServerStates> = MutableLiveData()
}
