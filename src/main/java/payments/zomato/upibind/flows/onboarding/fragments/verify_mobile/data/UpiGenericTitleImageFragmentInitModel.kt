package payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** What a UPI title-and-image screen (waiting, error) shows: a title, a subtitle and the image in its centre. */
data class UpiGenericTitleImageFragmentInitModel(
    val title: TextData?,
    val subtitle: TextData?,
    val centerImage: ImageData?
) : Serializable
