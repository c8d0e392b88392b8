// Stands in for com.android.installreferrer.api.InstallReferrerClient (Play Install Referrer library, not served here): the client of the Play Store's install referrer service; endConnection() closes it.
package com.android.installreferrer.api;

public abstract class InstallReferrerClient {
    public abstract void endConnection();
}
