// Stands in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard: the data-transport runtime's guard that runs a critical section against its event store.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
