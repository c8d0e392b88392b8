package com.library.zomato.ordering.feed.ui.viewmodel.base

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The view model of a page that shows posts (a post, a profile's posts...): on top of the feed
 * events it asks its page to open the gallery, a people list or an actions sheet, to add a row
 * and to show a message.
 */
open class BaseFeedPostViewModel : BaseFeedViewModel() {

    /** Open the gallery: the photos (first) and the position to open at (second). */
    val bottomSheetLiveData = MutableLiveData<Pair<List<*>, Int>>()

    /** Open the people list (the likers of a post...), by its type data. */
    val dispatchLiveData = MutableLiveData<Any>()

    /** Open the actions sheet of a post, by its data. */
    val screenEventLiveData = MutableLiveData<Any>()

    /** A row to add to the list (a new comment). */
    val zplLiveData = MutableLiveData<UniversalRvData>()

    /** A message to show as a toast. */
    val callbackLiveData = MutableLiveData<String?>()
}
