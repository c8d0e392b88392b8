package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "faq_tags"; Sections.SectionsTypeAdapter parses it.
 */
public class FaqPlanTagSection extends Sections {
}
