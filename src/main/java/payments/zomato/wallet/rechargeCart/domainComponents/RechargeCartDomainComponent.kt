package payments.zomato.wallet.rechargeCart.domainComponents

/**
 * The recharge cart as the cart bottom sheet uses it: the same cart as the full page
 * ([WalletCartViewModel]).
 */
interface RechargeCartDomainComponent : WalletCartViewModel
