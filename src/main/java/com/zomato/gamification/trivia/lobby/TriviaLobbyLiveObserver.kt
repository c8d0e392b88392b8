/*
 * Applies live lobby updates from one of three observed sources, chosen by eventType: a
 * live-people text update, a countdown end time, or a current count. Text updates are applied in
 * two places. The adapter item on screen is refreshed, and the view model's cached result config
 * is also changed.
 */
package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.getItemAtIndex
import com.zomato.gamification.trivia.models.TriviaLivePeopleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.ImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class TriviaLobbyLiveObserver(
    val lobbyFragment: TriviaLobbyFragment,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // eventType selects which observed value this instance handles
        when (eventType) {
            0 -> {
                val liveData = data as TriviaLivePeopleData?
                if (liveData?.snippetIDToUpdate != null && liveData.snippetTextData != null) {
                    // This looks up the position of the adapter item whose id matches the snippet
                    // to update.
                    val index =
                        lobbyFragment.snippetsAdapter?.items?.indexOfFirst { it is Identifiable && it.id == liveData.snippetIDToUpdate }
                    if (index != null && lobbyFragment.snippetsAdapter?.getItem(index) is V3ImageTextSnippetDataType16) {
                        // This sends a title-only payload, so the snippet can update its text
                        // without a full rebind.
                        lobbyFragment.snippetsAdapter?.notifyItemChanged(index, ImageTextSnippetType16.Payload.TitleUpdate(liveData.snippetTextData))
                    }
                    // The text is also written into the stored result snippets, so anything later
                    // built from resultConfig shows the same live text.
                    lobbyFragment.getLobbyViewModel().resultConfig?.result?.forEach { snippet ->
                        val snippetContent = snippet.snippetData
                        if (snippetContent is SnippetItemListResponse<*>) {
                            // Only the first item's type decides whether a list is updated. Items
                            // that are not type 16 are skipped by the safe cast.
                            if (snippetContent.itemList?.let { getItemAtIndex(0, it) } is V3ImageTextSnippetDataType16) {
                                snippetContent.itemList?.forEach {
                                    ((it as? V3ImageTextSnippetDataType16)?.title)?.text = liveData.snippetTextData!!.text
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val endTime = data as Long?
                if (endTime != null) {
                    // The countdown is set up before its timer is started. The end time value
                    // itself is only checked for null.
                    lobbyFragment.getLobbyViewModel().startCountdown()
                    lobbyFragment.getLobbyViewModel().countdownTimer?.start()
                }
            }
            else -> {
                // A null value is stored as is and clears the current count.
                val count = data as Long?
                lobbyFragment.getLobbyViewModel().currentCount = count
            }
        }
    }
}
