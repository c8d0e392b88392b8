package com.library.zomato.ordering.menucart.gold.data

/**
 * What the gold unlocking popup shows while the membership unlocks: the user's name, the menu's
 * unlock message and title, and the id of the gold state change that opened it.
 */
data class GoldUnlockPopupData(
    val userName: String?,
    val orderUnlockMessage: String?,
    val orderSdkGoldUnlockingTitle: String?,
    val sourceId: Int
)
