package payments.zomato.paymentkit.retry.recyclerview

// Marker for the option that opens the full payment options page
class SelectOtherPaymentItem
