/*
 * Gson type token for a list of TagPill, used for TAGS_PILLS section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.display.model.TagPill

class TagPillListType : TypeToken<List<TagPill>>()
