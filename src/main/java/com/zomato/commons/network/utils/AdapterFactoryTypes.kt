package com.zomato.commons.network.utils

/** The sets of Gson type adapters a [com.zomato.commons.network.GsonFactory] Gson can be made with. */
enum class AdapterFactoryTypes {
    APP
}
