package com.library.zomato.ordering.feed.snippet.model

/**
 * Snippet data that belongs to one feed post. It carries the post's identity (post, review,
 * restaurant and experience ids and the post's tracking data), so clicks on it can be matched to
 * the post with FeedPostIdentity.PostIdentityHelper.
 */
interface FeedPostData : FeedPostIdentity
