package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import com.zomato.ui.atomiclib.data.action.ActionCallback

/**
 * The delivery instructions snippet view. Whoever posts the instructions it collects (e.g. the
 * crystal page's view model merging them into an action's post body) reports how the post goes to
 * its [InteractionListener].
 */
interface InstructionsSnippetView {

    /** Hears how posting the instructions goes: started, then succeeded or failed. */
    interface InteractionListener : ActionCallback
}
