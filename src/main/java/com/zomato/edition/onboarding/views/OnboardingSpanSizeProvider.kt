package com.zomato.edition.onboarding.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the onboarding page's grid the row at a position, from the page's adapter. */
class OnboardingSpanSizeProvider(private val fragment: EditionOnboardingFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.items.getOrNull(position)
}
