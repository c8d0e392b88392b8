/*
 * Checks that Gson parses a plan page's section list into a class chosen by each entry's
 * section_type, with two types sharing PlanSection and two sharing OfferPlanSection, while an
 * unknown type comes out as a null entry.
 */
package com.application.zomato.red.planpage.model.data

import com.application.zomato.red.data.BannerSection
import com.application.zomato.red.data.OfferPlanSection
import com.application.zomato.red.data.PlanSection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionsTest {

    @Test
    fun eachSectionOfThePlanPageBecomesItsOwnKindAndUnknownKindsAreDropped() {
        // Six entries holding only section_type, the last of a kind the parser doesn't know.
        val json = listOf("horizontal_plans", "vertical_plans", "tutorial", "offer_section", "banner", "coming_soon")
            .joinToString(",", "[", "]") { "{\"section_type\":\"$it\"}" }
        val sections: List<Sections?> = Gson().fromJson(json, object : TypeToken<List<Sections?>>() {}.type)

        // The expected classes follow the input order, so positions line up with the types above.
        assertEquals(listOf(PlanSection::class.java, PlanSection::class.java, OfferPlanSection::class.java,
            OfferPlanSection::class.java, BannerSection::class.java, null), sections.map { it?.javaClass })
        // Sections sharing a class keep their own type.
        assertEquals(listOf("horizontal_plans", "vertical_plans", "tutorial", "offer_section", "banner", null), sections.map { it?.type })
    }
}
