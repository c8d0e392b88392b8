package com.library.zomato.ordering.views.actionBar

/** Marks list data that may be shown as a section of the side drawer. */
interface DrawerSectionData
