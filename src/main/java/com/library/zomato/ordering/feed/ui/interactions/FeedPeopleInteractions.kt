package com.library.zomato.ordering.feed.ui.interactions

/**
 * The taps of the feed's people list (followers, likes). The list's rows are the feed snippets,
 * so every tap is one [com.library.zomato.ordering.feed.ui.interactions.base.BaseFeedInteractions]
 * already answers; the people list asks for nothing more.
 */
interface FeedPeopleInteractions
