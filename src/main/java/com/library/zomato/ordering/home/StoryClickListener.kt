/*
 * Callback for a story tap, carrying tab id, story id and action.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.OpenStoryClickActionData

interface StoryClickListener {
    fun onStoryClicked(tabId: String, storyId: String, clickActionData: OpenStoryClickActionData)
}
