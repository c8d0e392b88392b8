package com.zomato.ui.atomiclib.data.interfaces

/** Snippet data whose snippet shows a shimmer while it loads. */
interface SnippetPropertiesProvider : StartShimmerHolder
