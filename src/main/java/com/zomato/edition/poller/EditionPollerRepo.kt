package com.zomato.edition.poller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi

/**
 * What one poller screen polls: the server [endPoints] url, the screen [lifecycle] that bounds the
 * polling, and [data], where each polled page (or the error that ended polling) is posted.
 */
class EditionPollerRepo(
    val lifecycle: LifecycleOwner,
    val endPoints: String,
) {
    /** The edition API the poller calls. */
    val repo: EditionApi = RetrofitHelper.createRetrofitService(EditionApi::class.java)

    val data: MutableLiveData<Resource<EditionPollable>> = MutableLiveData()

    /** The running poller; null before polling starts. */
    var pollerScheduler: EditionLifecyclePoller? = null
}
