// Stands in for com.google.firebase.events.b: Firebase components' event handler (an EventHandler) under its shrunk name (Firebase is not served here); a(event) handles one event.
package com.google.firebase.events;

public interface b {
    void a(a event);
}
