/*
 * Holds one Gson from CrystalUtils.getAdapterGson, created per holder instance.
 */
package com.library.zomato.ordering.db

import com.google.gson.Gson
import com.zomato.crystal.data.CrystalUtils

class GsonHolder {
    val gson: Gson = CrystalUtils.getAdapterGson()
}
