package com.library.zomato.ordering.data

import java.io.Serializable

/** Colour settings the menu hands to its search bottom sheet; sent by the server with the menu colours. */
class SearchBottomSheetColorConfig : Serializable
