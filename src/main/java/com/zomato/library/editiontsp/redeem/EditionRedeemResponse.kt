/*
 * Type of the redeem page response; it adds nothing to EditionGenericListResponse.
 */
package com.zomato.library.editiontsp.redeem

import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse

class EditionRedeemResponse : EditionGenericListResponse()
