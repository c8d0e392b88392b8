package com.library.zomato.ordering.menucart.helpers

import com.google.gson.Gson

private val deepCopyGson = Gson()

/**
 * A copy of this list whose elements are copies too (through their JSON form), so the menu curation
 * can filter and change menus/items without touching the menu held by the repository.
 */
fun <T : Any> List<T>.deepCopy(): List<T> =
    map { element -> deepCopyGson.fromJson(deepCopyGson.toJson(element), element.javaClass) }
