package com.library.zomato.ordering.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider

/** Builds the leaderboard page's [LeaderBoardVM] around the page's snippet tap handler. */
class LeaderBoardVMFactory(private val interactionProvider: SnippetInteractionProvider) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LeaderBoardVM(interactionProvider) as T
}
