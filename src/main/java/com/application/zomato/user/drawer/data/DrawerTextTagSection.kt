package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.views.actionBar.DrawerSectionData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/** A single-row drawer card: a title with a tag (and optionally a rating) beside it. */
class DrawerTextTagSection(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("tag") @Expose
    val tag: TagData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("icon") @Expose
    val icon: IconData? = null,
    @SerializedName("rating") @Expose
    val rating: RatingSnippetItemData? = null
) : DrawerSectionData, Serializable
