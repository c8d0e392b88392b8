package com.library.zomato.ordering.feed.ui.interactions.communicator

import kotlin.reflect.KClass

/** The fragment showing a feed list, as its interactions change the list. */
interface FeedFragmentCommunicator {

    /** Removes from the list every item of [type] that [predicate] accepts. */
    fun <T : Any> removeSnippets(type: KClass<T>, predicate: (T) -> Boolean)

    /** Removes the banners of [type] that [predicate] accepts (dismissed ones); banners are list items too. */
    fun <T : Any> removeBanners(type: KClass<T>, predicate: (T) -> Boolean) = removeSnippets(type, predicate)
}
