package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the set-UPI-PIN screen shows (passed under "init_model"): title and subtitle, the account card, and
 * the two card inputs that verify the user (the card number's last digits with its label and image, and the
 * expiry with its label).
 */
data class UpiPinInitModel(
    val title: TextData?,
    val subtitle: TextData?,
    val accountDetails: UpiPinAccountDetails?,
    val cardNoLabel: String?,
    val cardInputNo: InputTextData?,
    val cardInputNoRightImage: ImageData?,
    val expiryNoLabel: TextData?,
    val expiryInputNo: InputTextData?
) : Serializable
