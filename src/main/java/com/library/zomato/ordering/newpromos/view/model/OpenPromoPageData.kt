package com.library.zomato.ordering.newpromos.view.model

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action data that opens the promos page of the cart; it carries no payload. */
class OpenPromoPageData : Serializable, ActionData
