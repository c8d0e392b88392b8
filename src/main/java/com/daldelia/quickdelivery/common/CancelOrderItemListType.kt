/*
 * Gson TypeToken that keeps the generic List<CancelOrderResponse.OrderCancelReason> type despite
 * erasure, for deserializing lists.
 */
package com.daldelia.quickdelivery.common

import com.google.gson.reflect.TypeToken
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderResponse

class CancelOrderItemListType :
    TypeToken<List<CancelOrderResponse.OrderCancelReason>>()
