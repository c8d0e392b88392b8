package com.application.zomato.tabbed.data

/** The home header mappers read the drawer header data under this name. */
typealias TabbedHeaderData = HeaderDataWrapper
