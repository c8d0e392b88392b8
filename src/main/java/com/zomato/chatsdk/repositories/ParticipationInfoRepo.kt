package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList

/**
 * Holds the participants of a conversation (ids, names and presence) for the participation info
 * screen; the latest answer, or its loading and error states, is posted to participantsLiveData.
 */
class ParticipationInfoRepo : BaseRepo() {

    val participantsLiveData: MutableLiveData<ChatCoreBaseResponse<ParticipantList>> = MutableLiveData()
}
