package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.JsonAdapter

/** One section of a dining page; [type] tells the page how to draw it. */
@JsonAdapter(DinePageSectionDeserializer::class)
interface DinePageSection {
    val type: String?
}
