package com.application.zomato.settings.generic.data;

import com.library.zomato.ordering.deprecated.pageHeader.PageHeaderData;

/**
 * The page header row of a settings list (type 10): the screen's title and a subtitle, which may
 * be empty.
 */
public class NitroPageHeaderData extends PageHeaderData {

    public NitroPageHeaderData(String title, String subtitle) {
        super(title, subtitle);
    }
}
