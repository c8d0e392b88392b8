package com.library.zomato.ordering.views.genericbottomsheet

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

/**
 * Gson type token that keeps the full APICallMultiActionResponse type for parsing despite erasure.
 */
class MultiActionResponseTypeToken : TypeToken<APICallMultiActionResponse>()
