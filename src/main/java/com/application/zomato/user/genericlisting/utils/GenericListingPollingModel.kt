package com.application.zomato.user.genericlisting.utils

import java.io.Serializable

/** Sent with a generic listing page when the page is being polled; each update closes the page unless a pull-to-refresh is pending. */
class GenericListingPollingModel : Serializable
