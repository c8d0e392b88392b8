package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** The scan page's bottom sheet when expanded: a title, the code field and the button that submits it. */
class BottomSheetExpanded(
    @Expose @SerializedName("title") val expandedTitle: TextData? = null,
    @Expose @SerializedName("text_field") val expandedTextField: TextFieldData? = null,
    @Expose @SerializedName("button") val expandedButton: ButtonData? = null
) : QrBottomSheetState()
