/*
 * Lets one implementer supply the location and address, contact data and message data for a gift.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress

interface GiftingDetailsProvider {
  fun getLocationAndAddress(): LocationAndAddress
  fun getContactData(): ContactData
  fun getMessageData(): MessagaData
}
