package com.application.zomato.newRestaurant.models.data.v14

import java.io.Serializable

/** A category of a text menu (one entry of "text_menu_categories" in [TextMenuItem]). */
class TextMenuCategories : Serializable
