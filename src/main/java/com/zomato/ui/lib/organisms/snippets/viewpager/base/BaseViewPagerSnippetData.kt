/*
 * Parent type for pager snippet data, typed by its page class.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A pager snippet: its pages, in order. */
abstract class BaseViewPagerSnippetData<T : BaseViewPagerItemData> : BaseTrackingData(), UniversalRvData {
    /**
     * Mutable and nullable, and JSON may set it to null. Readers in this package treat null as no
     * pages.
     */
    @Expose @SerializedName("items")
    var items: ArrayList<T>? = ArrayList()
}
