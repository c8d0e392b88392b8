package com.application.zomato.tabbed.data

/** The tabbed home reads the drawer header data under this name. */
typealias TabbedHomeHeaderData = HeaderDataWrapper
