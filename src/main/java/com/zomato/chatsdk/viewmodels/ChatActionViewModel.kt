package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse

/**
 * Holds the outcome of a chat action's API call for the screen that started it: the id of the
 * action and the call's response, in the order the responses arrive.
 */
class ChatActionViewModel : ViewModel() {
    val actionResponseLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<*>?>>()
}
