// Stands in for com.google.firebase.events.a: Firebase components' event (an Event) under its shrunk name (Firebase is not served here); only passed to its handler.
package com.google.firebase.events;

public class a {
}
