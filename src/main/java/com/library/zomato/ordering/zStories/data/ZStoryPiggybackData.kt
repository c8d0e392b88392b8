package com.library.zomato.ordering.zStories.data

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import java.io.Serializable

/**
 * One story handed to the stories screen: the story (collection) id, the post body and query
 * params its details are fetched with, the API to fetch them from, and the click action that
 * opened it. When the details came with the response that opened the screen they are kept in
 * [lockDownStoryData] and need no fetch.
 *
 * The openers name the same inputs differently: the post body comes as postBody, storyPostBody
 * or actionBody, the opening action as actionData, storyData, piggybackData, offerDataOpenZStory
 * or openStoryClickActionData, the prefetched story as collection. Each folds into one property.
 */
class ZStoryPiggybackData(
    val type: Int = 0,
    val storyId: String? = null,
    postBody: String? = null,
    val queryParams: HashMap<String, Any>? = null,
    val curatedStories: List<ZStoryCollectionData>? = null,
    val apiCallActionData: ApiCallActionData? = null,
    storyPostBody: String? = null,
    actionBody: String? = null,
    actionData: OpenStoryClickActionData? = null,
    storyData: OpenStoryClickActionData? = null,
    piggybackData: OpenStoryClickActionData? = null,
    offerDataOpenZStory: OpenStoryClickActionData? = null,
    openStoryClickActionData: OpenStoryClickActionData? = null,
    collection: ZStoryCollectionData? = null
) : Serializable {

    /** The click action that opened the story, if one did. */
    val openStoryData: OpenStoryClickActionData? =
        actionData ?: storyData ?: piggybackData ?: offerDataOpenZStory ?: openStoryClickActionData

    /** The post body the story's details are fetched with. */
    val postBody: String? = postBody ?: storyPostBody ?: actionBody ?: openStoryData?.postBody

    /** The story's details when they are already known; null until fetched. */
    var lockDownStoryData: ZStoryCollectionData? = collection
}
