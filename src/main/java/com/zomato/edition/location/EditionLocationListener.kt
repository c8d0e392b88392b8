package com.zomato.edition.location

import com.zomato.edition.form.helpers.EditionLocationSource
import com.zomato.library.editiontsp.misc.models.EditionRequestLocationModel

/**
 * The screen hosting a KYC page, which owns the location permission and the location fetch: the
 * page asks it to show the location prompt of [EditionRequestLocationModel] and to fetch the device
 * location for the page or its sheet.
 */
interface EditionLocationListener {

    /** Shows the location prompt the page response asks for. */
    fun requestLocation(data: EditionRequestLocationModel)

    /** Fetches the device location; the result goes back to [source]. */
    fun fetchLocation(source: EditionLocationSource)
}
