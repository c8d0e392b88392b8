package com.zomato.edition.onboarding.views

import com.zomato.library.editiontsp.misc.views.EditionToolbar

/** The onboarding page's toolbar: back closes the page; the right buttons take the shared click path. */
class EditionOnboardingInteraction(val activity: EditionOnboardingActivity) : EditionToolbar.Interaction {
    override fun onBack() {
        activity.finish()
    }
}
