package payments.zomato.upibind.utils

/**
 * What the host app offers the UPI screens, set by the app when it starts them. No UPI screen of the build
 * asks it for anything yet, so it has no members.
 */
interface ZUpiCommunicator
