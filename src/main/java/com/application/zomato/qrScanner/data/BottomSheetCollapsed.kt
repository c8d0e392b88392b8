package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** The scan page's bottom sheet when collapsed: a title and the code field's hint. */
class BottomSheetCollapsed(
    @Expose @SerializedName("title") val collapsedTitle: TextData? = null,
    @Expose @SerializedName("text_field") val collapsedTextField: TextFieldData? = null
) : QrBottomSheetState()
