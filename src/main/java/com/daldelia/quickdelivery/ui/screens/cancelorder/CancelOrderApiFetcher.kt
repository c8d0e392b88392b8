/*
 * Types the base fetcher to the QuickDelivery API; the view model cancels orders through its
 * service.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.daldelia.quickdelivery.base.BaseApiFetcher
import com.daldelia.quickdelivery.service.api.QuickDeliveryApi

class CancelOrderApiFetcher : BaseApiFetcher<QuickDeliveryApi>(QuickDeliveryApi::class.java, "QuickDelivery") {

}
