package com.application.zomato.gold.membership

import java.io.Serializable

/** What the manage-membership page is opened with: its rows, the subtitle over them and the row to start at. */
class GoldNotesData(
    val membershipDetailsData: ArrayList<GoldMembershipDetailsItem>?,
    val subTitle: String?,
    val selectedPosition: Int
) : Serializable
