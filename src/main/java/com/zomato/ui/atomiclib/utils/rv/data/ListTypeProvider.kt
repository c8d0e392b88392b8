package com.zomato.ui.atomiclib.utils.rv.data

/** List data of a kind of list, named by [listType]. */
interface ListTypeProvider {
    val listType: String?
}
