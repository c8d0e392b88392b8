package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.fragment.app.Fragment

/**
 * Creates the view model of a gifting screen for its view model factory; [owner] is the screen
 * (the gifting message sheet) whose form the view model holds.
 */
class EditionKycSnippetClickListener(private val owner: Fragment) : () -> Any {
    override fun invoke(): Any = GiftingMessageViewModel()
}
