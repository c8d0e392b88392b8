// Stands in for com.google.firebase.firestore.remote.k: Cloud Firestore's gRPC call listener under its shrunk name (Firestore is not served): it hears the watch stream's call (held in the one-element array) for the stream m and hands what arrives to the callback q; with no Firestore here it does nothing with the messages.
package com.google.firebase.firestore.remote;

import io.grpc.ClientCall;

public final class k extends ClientCall.Listener<Object> {
    public final m a;
    public final q b;
    public final ClientCall<Object, Object>[] c;

    public k(m stream, q callback, ClientCall<Object, Object>[] call) {
        this.a = stream;
        this.b = callback;
        this.c = call;
    }
}
