package payments.zomato.commons.model

import java.io.Serializable

/**
 * Where the payments server of the host app's environment is: its base url, and the basic-auth
 * credentials ("user:password", base64) its pages ask for, when they ask for any.
 */
data class EnvironmentData(
    val paymentsBaseUrl: String,
    val paymentsBasicAuth: String? = null
) : Serializable
