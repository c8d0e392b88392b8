package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The action of a "create collection" button; once the collection is created, [actionItemData]
 * runs (instead of opening the new collection).
 */
class CreateCollectionActionData(
    @SerializedName("click_action") @Expose
    val actionItemData: ActionItemData? = null
) : ActionData
