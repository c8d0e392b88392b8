// Stands in for androidx.compose.ui.layout.u0: a Compose UI layout interface, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. a(a) is called with the slot ids, which can be cleared; c(slotId, reusableSlotId) says whether a slot can be reused for another.
package androidx.compose.ui.layout;

public interface u0 {
    final class a {
        private final java.util.Set<Object> ids = new java.util.LinkedHashSet<>();

        public void clear() {
            ids.clear();
        }
    }

    void a(a slotIds);

    boolean c(Object slotId, Object reusableSlotId);
}
