package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "banner"; Sections.SectionsTypeAdapter parses it.
 */
public class BannerSection extends Sections {
}
