/*
 * Holds one list-action item that Gson fills from JSON: a title, a circular icon button, a primary
 * click action and optional secondary actions, each read from the serialized key named beside it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZHorizontalListActionData(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("icon_button") @Expose val icon: CircularIconData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, HasTagData {
    /**
     * This is not parsed from JSON. ZHorizontalListActionView sets it to true on attach and false
     * on detach, and it stays untouched while null.
     */
    var visibleLD: MutableLiveData<Boolean>? = null
}
