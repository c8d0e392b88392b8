// Stands in for com.facebook.appevents.codeless.f: the Facebook SDK's view indexer under its shrunk name: the hash of the last view tree sent (d_3), sending a tree (b), scheduling the indexing (c) and, in f.a, building the app indexing request.
package com.facebook.appevents.codeless;

import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public final class f {
    public String d_3;
    private boolean scheduled;

    /** Sends [request] (nothing is sent here) and keeps [currentDigest] as the last tree sent. */
    public void b(GraphRequest request, String currentDigest) {
        if (request == null) {
            return;
        }
        d_3 = currentDigest;
    }

    /** Schedules the periodic indexing of the current screen. */
    public void c() {
        scheduled = true;
    }

    public static final class a {
        /** The app indexing request for [tree], or null without a tree. */
        public static GraphRequest a(String tree, AccessToken accessToken, String appId) {
            if (tree == null) {
                return null;
            }
            Bundle parameters = new Bundle();
            parameters.putString("tree", tree);
            return GraphRequest.c.i(appId + "/app_indexing", parameters, null);
        }
    }
}
