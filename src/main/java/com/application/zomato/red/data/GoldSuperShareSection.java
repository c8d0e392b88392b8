package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;

/**
 * The plan page section whose "section_type" is "super_power_share"; Sections.SectionsTypeAdapter parses it.
 */
public class GoldSuperShareSection extends Sections {
}
