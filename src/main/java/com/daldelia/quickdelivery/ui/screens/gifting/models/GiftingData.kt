package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import java.io.Serializable

/**
 * What the gifting page opens with (passed as its "gifting_data_key" extra): the recipient's
 * contact, the gift message with the sender's name, and the delivery location and address when
 * known.
 */
data class GiftingData(
    val contactData: ContactData? = null,
    val messageData: MessagaData? = null,
    val locationAndAddress: LocationAndAddress? = null
) : Serializable
