package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

/**
 * The delivery-instructions view (v2). Only its callback type is used so far: whoever posts the
 * instructions (e.g. the crystal page's view model merging them into an action's post body) reports
 * back through [UpdateSubmitResponseCallback] whether the submit went through.
 */
interface InstructionsView {

    /** Told once the instructions submit has an answer. */
    interface UpdateSubmitResponseCallback {
        /** [isSuccess]: the server took the instructions; [message] is what to show, if any. */
        fun onSubmitResponse(isSuccess: Boolean, message: String?)
    }
}
