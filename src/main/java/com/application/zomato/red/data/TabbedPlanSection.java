package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "view_pager_type_2"; Sections.SectionsTypeAdapter parses it.
 */
public class TabbedPlanSection extends Sections {
}
