package com.zomato.chatsdk.activities

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the text input sheet shows: the question lines above the box, the buttons under it, and
 * the bot question the typed answer goes to.
 */
data class TextInputBottomSheetFragmentData(
    val labels: List<TextData>?,
    val buttons: List<ButtonData>?,
    val ziaType: TextInputBottomSheetZiaType?
) : Serializable
