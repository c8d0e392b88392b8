package payments.zomato.paymentkit.paymentszomato.utils

import okhttp3.FormBody

/**
 * Adds the form field [key] = [value] only when both are non-blank, so no field with an empty name
 * or value is sent. The same rule as PaymentFactories.addHeaderIfBothPresent.
 */
fun FormBody.Builder.addHeaderIfBothPresent(key: String?, value: String?) {
    if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
        add(key, value)
    }
}

/** [builder].addHeaderIfBothPresent([key], [value]). */
@JvmName("addHeaderIfBothPresentTo")
fun addHeaderIfBothPresent(builder: FormBody.Builder, key: String?, value: String?) {
    builder.addHeaderIfBothPresent(key, value)
}
