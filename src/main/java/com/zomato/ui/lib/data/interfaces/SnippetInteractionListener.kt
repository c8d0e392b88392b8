package com.zomato.ui.lib.data.interfaces

import android.view.View
import com.zomato.ui.android.tour.models.GuidedTourData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import java.lang.ref.WeakReference

/** What a page hosting snippets does for them: stories, tours, the schedule picker, interactive snippets. */
interface SnippetInteractionListener {
    fun updateInteractiveSnippet(cta: ActionItemData?)
    fun applyInteractiveSnippetAnimateButton()
    fun openStory(storyId: String?, entityId: String?, openStoryClickActionData: OpenStoryClickActionData?)
    fun openOrderScheduleSelector(data: ApiCallActionData?)
    fun setupGuidedTour(view: WeakReference<View>, data: GuidedTourData?)
}
