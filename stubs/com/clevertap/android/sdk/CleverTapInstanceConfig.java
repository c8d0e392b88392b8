// Stands in for com.clevertap.android.sdk.CleverTapInstanceConfig (CleverTap engagement SDK) with the shrunk
// field the app reads: a = the account id.
package com.clevertap.android.sdk;

public class CleverTapInstanceConfig {
    public String a;
}
