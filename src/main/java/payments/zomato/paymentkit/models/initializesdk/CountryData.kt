package payments.zomato.paymentkit.models.initializesdk

import java.io.Serializable

/** The country the payments SDK was set up for ("country_data" of the init call). */
class CountryData : Serializable
