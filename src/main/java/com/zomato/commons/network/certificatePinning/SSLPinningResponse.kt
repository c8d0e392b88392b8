/*
 * Gson reads the server's pin list into this model; every field defaults to null, so a missing
 * JSON key leaves null rather than an empty list.
 */
package com.zomato.commons.network.certificatePinning

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's certificate pins: per domain, the accepted certificates and their expiry. */
data class SSLPinningResponse(
    @SerializedName("servers") @Expose
    val servers: List<Server>? = null
) : Serializable {

    /**
     * One domain's pins; allowAllSubdomains is a nullable Boolean, so an absent key is null rather
     * than false.
     */
    data class Server(
        @SerializedName("domain") @Expose
        val domain: String? = null,
        @SerializedName("allow_all_subdomains") @Expose
        val allowAllSubdomains: Boolean? = null,
        @SerializedName("sha256") @Expose
        val sha256: List<CertDetails>? = null
    ) : Serializable
}
