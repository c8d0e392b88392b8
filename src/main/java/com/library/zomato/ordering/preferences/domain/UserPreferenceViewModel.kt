package com.library.zomato.ordering.preferences.domain

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The food preference sheet's state. It also hears the taps of the option snippets, so the sheet
 * hands it to the snippet renderers.
 */
interface UserPreferenceViewModel : BaseSnippetInteractionProvider {

    /** Fires when the sheet should close (the choice was saved). */
    val dismissSheet: LiveData<Void?>

    /** Whether the sheet shows its loader. */
    val overlayLD: LiveData<Boolean>

    /** The sheet's title. */
    val headerDataLD: LiveData<TextData?>

    /** The option rows. */
    val preferenceSnippetDataLD: LiveData<List<UniversalRvData>>

    /** (position, payload) pairs of rows to rebind after a choice changed. */
    val payloadsLD: LiveData<List<Pair<Int, Any>>?>

    /** The button that saves the choice. */
    val bottomButtonLD: LiveData<ButtonData?>

    /** Loads the options: the ones home already fetched, or a fresh request. */
    fun fetchPreferenceOptions()

    /** Runs the bottom button's action and closes the sheet. */
    fun handleBottomButtonActionClick()

    /** The sheet is going away; [source] says how ("outside", "back_button"). */
    fun handleDismiss(source: String)

    /** Saves the chosen option among [items] through [actionData]'s call, then closes the sheet. */
    fun savePreference(actionData: ApiCallActionData, items: List<UniversalRvData>?)
}
