/*
 * Gson TypeToken that keeps the List<BType129Data.TrendingSearches> element type available at
 * runtime.
 */
package com.daldelia.quickdelivery.common

import com.google.gson.reflect.TypeToken
import com.daldelia.quickdelivery.ui.widgets.BType129Data

class TrendingSearchesListType :
    TypeToken<List<BType129Data.TrendingSearches>>()
