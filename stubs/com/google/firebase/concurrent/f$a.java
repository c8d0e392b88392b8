// Stands in for com.google.firebase.concurrent.f$a: the completer of Firebase's delegating scheduled future (not served by a registry) under its shrunk name; it resolves its owning future this$0.
package com.google.firebase.concurrent;

public final class f$a implements f.b {
    public final f this$0;

    public f$a(f owner) {
        this.this$0 = owner;
    }
}
