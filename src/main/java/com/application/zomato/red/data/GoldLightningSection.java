package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "lightning"; Sections.SectionsTypeAdapter parses it.
 */
public class GoldLightningSection extends Sections {
}
