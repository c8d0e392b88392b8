package com.library.zomato.ordering.feed.snippet.viewholder

/** The data a feed snippet row is bound to. */
class SnippetItemViewModel<T>(var data: T? = null)
