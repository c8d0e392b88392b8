// Stands in for androidx.camera.camera2.internal.h1: CameraX's synchronized capture session under its shrunk name (package-private in the served camera-camera2, no public counterpart). It holds its repository b (lock b, session sets c and d), its callback f_3 and the close notification q; there is no camera here, so the calls do nothing.
package androidx.camera.camera2.internal;

import java.util.LinkedHashSet;
import java.util.Set;

public class h1 {
    public final Repository b = new Repository();
    public final Callback f_3 = new Callback();

    public void q(e1 session) {
    }

    public static final class Repository {
        public final Object b = new Object();
        public final Set<Object> c = new LinkedHashSet<>();
        public final Set<Object> d = new LinkedHashSet<>();
    }

    public static class Callback {
        public void m(e1 session) {
        }

        public void q(e1 session) {
        }
    }
}
