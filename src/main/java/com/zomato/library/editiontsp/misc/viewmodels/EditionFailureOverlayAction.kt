package com.zomato.library.editiontsp.misc.viewmodels

/**
 * Wraps the view model's page reload as a no-argument callback.
 */
class EditionFailureOverlayAction(private val receiver: EditionFailureViewModel) : Function0<Unit> {
    override fun invoke() {
        // Requests the page again without an argument
        receiver.getPage(null)
    }
}
