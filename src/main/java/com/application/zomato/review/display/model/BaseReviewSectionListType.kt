/*
 * Gson type token for a list of BaseReviewSectionItemData, used for RH_SCORES section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.BaseReviewSectionItemData

class BaseReviewSectionListType : TypeToken<List<BaseReviewSectionItemData>>()
