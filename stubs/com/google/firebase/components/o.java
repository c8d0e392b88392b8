// Stands in for com.google.firebase.components.o: a Firebase component registrar lambda under its shrunk name; the program only hands it to the Remote Config registrar.
package com.google.firebase.components;

public final class o {
}
