// Stands in for com.google.firebase.remoteconfig.RemoteConfigRegistrar: Firebase's registrar of the Remote Config component (the stand-in Remote Config is reached through FirebaseRemoteConfig.getInstance()).
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {
    public static Object a(Object registrar, ComponentContainer container) {
        return null;
    }
}
