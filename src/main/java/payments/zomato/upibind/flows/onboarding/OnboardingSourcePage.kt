package payments.zomato.upibind.flows.onboarding

/**
 * The UPI onboarding step the user is on (UpiActivity.sourcePage): each observer that brings up a
 * step's screen records it here.
 */
enum class OnboardingSourcePage {
    VERIFY_MOBILE,
    VERIFY_MOBILE_POLLING,
    SELECT_BANKS,
    FINDING_ACCOUNT,
    SELECT_ACCOUNT,
    SELECT_VPA,
    SET_PIN,
    ERROR_SCREEN;

    /** The step's name as tracking events carry it (the constant in lower case, e.g. "verify_mobile"). */
    val type: String
        get() = name.lowercase()
}
