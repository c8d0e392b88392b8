package com.application.zomato.language

import com.library.zomato.ordering.data.LanguageData
import java.io.Serializable

/**
 * What the language sheet shows: its [title] and the [languages] the user can pick from. Travels in
 * the sheet's arguments, so it is Serializable.
 */
data class LanguageBottomSheetData(
    val title: String?,
    val languages: List<LanguageData>?
) : Serializable
