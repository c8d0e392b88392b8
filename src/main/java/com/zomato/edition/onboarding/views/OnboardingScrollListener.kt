package com.zomato.edition.onboarding.views

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Follows the onboarding list: [scrolledHeight] keeps the distance scrolled down from the top, and
 * the accept button shows once the list has scrolled and the edition card's own button is off
 * screen (it hides again when that button comes back).
 */
class OnboardingScrollListener(
    private val scrolledHeight: Ref.IntRef,
    private val fragment: EditionOnboardingFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolledHeight.element = (scrolledHeight.element + dy).coerceAtLeast(0)
        if (!fragment.isAdded) return
        val cardButtonShown = fragment.findEditionCardButton() != null
        EditionOnboardingFragment.setAcceptButtonVisible(fragment, scrolledHeight.element > 0 && !cardButtonShown)
    }
}
