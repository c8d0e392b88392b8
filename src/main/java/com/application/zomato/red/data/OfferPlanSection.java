package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "offer_section" (and "tutorial"); Sections.SectionsTypeAdapter parses it.
 */
public class OfferPlanSection extends Sections {
}
