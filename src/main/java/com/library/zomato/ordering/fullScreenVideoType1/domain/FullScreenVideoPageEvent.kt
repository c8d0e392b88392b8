package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What the full-screen video page's view model asks its page to do. */
sealed class FullScreenVideoPageEvent {

    /** Close the page. */
    object Dismiss : FullScreenVideoPageEvent()

    /** Redraw the whole list. */
    object RefreshList : FullScreenVideoPageEvent()

    /** Append [items] under the video (the header collapses to show them). */
    class AddItems(val items: List<UniversalRvData>) : FullScreenVideoPageEvent()

    /** Remove the rows after the video, as many as [items] holds (the header expands again). */
    class RemoveItems(val items: List<UniversalRvData>) : FullScreenVideoPageEvent()

    /** Open [deeplink]. */
    class OpenDeeplink(val deeplink: String?) : FullScreenVideoPageEvent()
}
