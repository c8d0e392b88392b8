// Stands in for org.npci.upi.security.services.ServiceConnectionStatusNotifier (NPCI UPI common library,
// not served by any registry).
package org.npci.upi.security.services;

public interface ServiceConnectionStatusNotifier {
    void serviceConnected(CLServices services);

    void serviceDisconnected();
}
