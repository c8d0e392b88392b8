/*
 * Gson type token for ResTabsHeaderData, used for PAGE_HEADER section data.
 */
package com.application.zomato.review.display.model

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.ResTabsHeaderData

class PageHeaderType : TypeToken<ResTabsHeaderData>()
