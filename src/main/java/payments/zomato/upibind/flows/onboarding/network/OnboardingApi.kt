package payments.zomato.upibind.flows.onboarding.network

/**
 * The UPI gateway's onboarding calls, shared by the services of the UPI screens (ManageUpiApi extends it).
 * No screen of the build calls one of them through it yet.
 */
interface OnboardingApi
