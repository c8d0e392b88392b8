package com.zomato.library.editiontsp.dashboard.models

import java.io.Serializable

/**
 * Where the dashboard's transaction list stands: whether more pages remain, and the sequence, date
 * and file the next page starts from, for transactions of [dashboardType] in month [dateID] (as the
 * last [EditionDashboardResponse] gave them).
 */
class DashboardState(
    var isMoreAvailable: Boolean? = null,
    var recentSeq: String? = null,
    var recentTransaction: String? = null,
    var recentIndex: String? = null,
    var dashboardType: String? = null,
    var dateID: String? = null
) : Serializable
