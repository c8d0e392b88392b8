/*
 * Debounces a customisation text field. After a 500 ms pause, work continues only if the trimmed
 * field text equals the fragment's lastText, so an older pending call whose text has since changed
 * does nothing. A match copies the length limit and the raw text into the repository, then applies
 * a text or blank change for the chosen group and posts a runnable to mainHandler.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import kotlinx.coroutines.delay

/**
 * Waits briefly and, if the field still holds the latest typed text, applies it to the customisation repository.
 */
internal suspend fun MenuCustomizationFragment.delayedFormFieldUpdate(
    formField: FormFieldData?
) {
    delay(500)
    if ((formField as? TextFieldData)?.text?.text?.trim()?.toString() == lastText) {
        try {
            val textField = formField as? TextFieldData
            // A missing limit becomes Integer.MAX_VALUE, which leaves the text uncapped.
            viewModel?.repository?.maxTextLength = textField?.maxTextLength ?: Integer.MAX_VALUE
            viewModel?.repository?.lastInputText = textField?.text?.text
            val text = textField?.text?.text
            if (!text.isNullOrBlank() &&
                viewModel?.repository != null &&
                MenuCustomisationRepository.hasGroup(chooseManyPair?.value?.zMenuGroup)
            ) {
                if (viewModel?.repository != null) {
                    MenuCustomisationRepository.applyTextChange(chooseManyPair?.value?.zMenuGroup)
                }
                mainHandler.post(updateRunnable)
            } else if (text != null && text.isBlank()) {
                if (viewModel?.repository != null) {
                    MenuCustomisationRepository.applyBlankChange(chooseManyPair?.value?.zMenuGroup)
                }
                mainHandler.post(runnable)
            }
        } catch (e: Exception) {
            h1.a0(e)
        }
    }
}
