package com.library.zomato.ordering.data.pro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** Opens the sheet where a Pro activation code is typed in and applied with [button]. */
data class ProApplyActivationCodeActionData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("text_field") @Expose
    val textField: TextFieldData? = null,
    @SerializedName("button") @Expose
    val button: ButtonData? = null
) : ActionData
