package com.application.zomato.language.sideProfile

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * Hears the "remove picture" confirmation of the form's photo options: on confirm the form is sent
 * with the picture marked for removal; either way the dialog closes.
 */
class RemovePictureDialogListener(private val activity: GenericFormActivity) : ZCustomDialog.ZCustomDialogListener {

    override fun onPositiveButtonClicked(dialog: ZCustomDialog?) {
        dialog?.dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        activity.getViewModel().formValues[KEY_REMOVE_PHOTO] = true
        activity.getViewModel().submitForm()
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog?) {
        dialog?.dismiss()
    }

    companion object {
        const val KEY_REMOVE_PHOTO = "remove_photo"
    }
}
