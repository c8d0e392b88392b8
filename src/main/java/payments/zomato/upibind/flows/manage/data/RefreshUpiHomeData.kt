package payments.zomato.upibind.flows.manage.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Asks the UPI home page to refresh: the action it runs once refreshed, and whether the success sound
 * plays.
 */
data class RefreshUpiHomeData(
    val clickAction: ActionItemData?,
    val shouldPlaySound: Boolean = false
) : Serializable
