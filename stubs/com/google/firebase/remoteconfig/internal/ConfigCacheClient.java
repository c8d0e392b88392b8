// Stands in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (Firebase Remote Config internal):
// c = the task of the values held in memory, b = the file they are stored in.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    public Task<e> c;
    public final ConfigStorageClient b;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        b = storageClient;
    }

    /** The file [b] names in the app's files ([a]). */
    public static class ConfigStorageClient {
        public final Context a;
        public final String b;

        public ConfigStorageClient(Context context, String fileName) {
            a = context;
            b = fileName;
        }
    }
}
