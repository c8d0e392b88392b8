package com.application.zomato.newRestaurant.models.data.v14

import java.io.Serializable

/**
 * One row of a TitleSubtitleImageAlertData section. No code reads a row's fields yet, so it
 * declares none; Gson skips the keys it does not know.
 */
class TSIAListItemData : Serializable
