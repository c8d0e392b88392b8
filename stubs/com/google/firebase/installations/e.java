// Stands in for com.google.firebase.installations.e: FirebaseInstallationsApi under its shrunk name (no installation
// ids here; nothing implements it).
package com.google.firebase.installations;

public interface e {
}
