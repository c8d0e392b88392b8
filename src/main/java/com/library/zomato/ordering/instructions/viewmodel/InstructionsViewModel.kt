/*
 * Defines the view model contract the instructions screen relies on. It exposes LiveData streams
 * that the screen observes for loading, responses and UI events, and it takes the screen's calls
 * for form handling, refresh, click actions, audio tracking and choice selection. It also receives
 * crystal status callbacks.
 */
package com.library.zomato.ordering.instructions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.InstructionResponse
import com.zomato.crystal.viewmodel.CrystalStatusListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

interface InstructionsViewModel : CrystalStatusListener {
    val showFailureToast : LiveData<ConsumableEvent<Boolean>>
    val showShimmerLiveData: LiveData<Boolean>
    /**
     * This is exposed as MutableLiveData, unlike the two read-only streams above, so any holder of
     * the interface can also post instruction responses.
     */
    val instructionResponseLiveData: MutableLiveData<ConsumableEvent<InstructionResponse>>
    /**
     * These are typed with star projections, so callers can read their values only as nullable Any
     * unless they cast them.
     */
    val formFieldsLiveData: MutableLiveData<*>
    val navigationLiveData: MutableLiveData<*>
    val dialogLiveData: MutableLiveData<*>
    val popupLiveData: MutableLiveData<*>
    val addressLiveData: MutableLiveData<*>
    val snackbarLiveData: MutableLiveData<*>
    val cartRefreshLiveData: MutableLiveData<*>
    val errorLiveData: MutableLiveData<*>
    val actionLiveData: MutableLiveData<*>
    fun performFormOperation()
    fun handleFormField(fieldData: FormFieldData)
    fun refreshInstructions()
    fun performClickAction(clickAction: ActionItemData?)
    fun trackAudioViewClickEvent(inputType:String?)
    fun selectChooseSnippet(selectedItem: ChooseSnippetItemData)
}
