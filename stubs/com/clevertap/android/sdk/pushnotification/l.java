// Stands in for com.clevertap.android.sdk.pushnotification.l: CleverTap's push providers under its shrunk name (CleverTap is not served): a the push types asked for, c the providers available (none here), d the types still missing a provider.
package com.clevertap.android.sdk.pushnotification;

import java.util.ArrayList;
import java.util.List;

public class l {
    public final List<Object> a = new ArrayList<>();
    public final List<Provider> c = new ArrayList<>();
    public final List<Object> d = new ArrayList<>();

    /** A push provider and the push type it serves. */
    public interface Provider {
        Object getPushType();
    }
}
