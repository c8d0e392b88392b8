package com.zomato.crystal.data

/** The kits' JSON helpers (the Gson the crystal page data is read and written with), under the name the menu page uses. */
typealias CrystalDataHelper = ZomatoCrystalUtils
