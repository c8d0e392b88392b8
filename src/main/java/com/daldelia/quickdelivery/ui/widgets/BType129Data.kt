package com.daldelia.quickdelivery.ui.widgets

import java.io.Serializable

/**
 * Data of the trending searches widget (type 129); the trending searches are stored as a list
 * of [TrendingSearches].
 */
class BType129Data : Serializable {

    /** One trending search entry. */
    class TrendingSearches : Serializable
}
