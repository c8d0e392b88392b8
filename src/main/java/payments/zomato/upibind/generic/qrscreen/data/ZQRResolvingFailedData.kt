package payments.zomato.upibind.generic.qrscreen.data

import java.io.Serializable

/** A scanned UPI code could not be resolved; [errorMessage] says why (null for the default message). */
data class ZQRResolvingFailedData(val errorMessage: String? = null) : Serializable
