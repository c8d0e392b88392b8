package payments.zomato.upibind.flows.onboarding.network

/**
 * The UPI gateway service (tag "upi_gateway") that the shared view model of UPI onboarding is built with.
 * No screen of the build calls one of its endpoints yet.
 */
interface UpiGatewayApi
