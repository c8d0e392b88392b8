package payments.zomato.upibind.flows.onboarding.viewmodel

import payments.npci.OnboardingFlowType
import java.io.Serializable

/**
 * What starts the UPI onboarding screen (its "init_model" extra): the link or request that opened
 * it ([extraData]: the deeplink as text, or a SetUpiPinRequest that goes straight to PIN setup),
 * the flow to run, and the user's mobile number and device id the account is bound with.
 */
data class UpiOnboardingInitModel(
    val extraData: Serializable?,
    val onboardingFlowType: OnboardingFlowType,
    val mobileNumber: String,
    val deviceId: String
) : Serializable
