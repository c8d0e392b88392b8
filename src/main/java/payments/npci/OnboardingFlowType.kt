/*
 * Names five onboarding flow variants, from the default flow to adding an account.
 */
package payments.npci

enum class OnboardingFlowType {
  DEFAULT,
  MOBILE_VERIFY,
  FORGOT_MPIN,
  ONBOARDING_ADD_ACCOUNT,
  ADD_ACCOUNT,
}
