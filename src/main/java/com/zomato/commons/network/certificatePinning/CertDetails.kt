/*
 * Gson-mapped, serializable pair of a certificate string and its expiry date string, read from the
 * JSON keys "certificate" and "date_of_expiry"; either may be null.
 */
package com.zomato.commons.network.certificatePinning

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CertDetails(
  @SerializedName("certificate")
  @Expose
  val certificate: String? = null,
  @SerializedName("date_of_expiry")
  @Expose
  val expiryDate: String? = null
) : Serializable
