// Stands in for com.facebook.internal.FetchedAppSettingsManager: the Facebook SDK's app-settings fetcher (nothing is fetched here); a is its settings callback.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public interface a {
        void b();
    }
}
