package com.zomato.library.editiontsp.dashboard.models

import java.io.Serializable

/** How a transaction category chip of the edition dashboard looks in one state (active or inactive). */
class EditionDashboardCategoryModel : Serializable
