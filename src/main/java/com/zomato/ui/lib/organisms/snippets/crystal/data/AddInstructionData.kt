package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** An item of the cart to which the user can add a cooking instruction. */
data class AddInstructionData(
    val id: String? = null,
    val image: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val placeholder: String? = null,
    var instruction: String? = null,
    var isEdited: Boolean = false,
    val postbackParams: String? = null,
    var isExpanded: Boolean = false,
    val clickAction: ActionItemData? = null
) : com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData, Serializable
