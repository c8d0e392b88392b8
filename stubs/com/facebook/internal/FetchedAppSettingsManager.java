// Stands in for com.facebook.internal.FetchedAppSettingsManager: the Facebook SDK's app-settings fetcher (nothing is fetched here); a is its settings callback: onSuccess() once the settings are in, b() when fetching them failed.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public interface a {
        void b();

        void onSuccess();
    }
}
