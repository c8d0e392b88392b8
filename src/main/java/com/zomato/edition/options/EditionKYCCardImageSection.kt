package com.zomato.edition.options

import java.io.Serializable

/** One section of a KYC option card: the image shown at the top of the card. The card keeps it as parsed; no caller reads into it yet. */
class EditionKYCCardImageSection : Serializable
