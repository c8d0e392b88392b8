package payments.zomato.paymentkit.network;

import retrofit2.Callback;

/**
 * A Retrofit callback of the payments kit; subclasses implement onResponse and onFailure.
 * (Declared in Java so that Kotlin subclasses may override with nullable or non-null parameters.)
 */
public abstract class NetworkCallback<T> implements Callback<T> {
}
