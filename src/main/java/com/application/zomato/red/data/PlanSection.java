package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "horizontal_plans" and "vertical_plans" (getType() tells them apart); Sections.SectionsTypeAdapter parses it.
 */
public class PlanSection extends Sections {
}
