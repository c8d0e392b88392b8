package com.zomato.crystal.data

/** The kit's network helpers (Retrofit services), under the name the menu and edition repositories use. */
typealias CrystalNetworkUtils = ZomatoCrystalUtils
