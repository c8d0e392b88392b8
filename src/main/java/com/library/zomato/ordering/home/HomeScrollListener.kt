/*
 * A scroll listener that overrides nothing, so it keeps OnScrollListener's empty default
 * callbacks.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class HomeScrollListener : RecyclerView.OnScrollListener()
