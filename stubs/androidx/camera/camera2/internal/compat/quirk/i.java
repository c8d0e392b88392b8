// Stands in for androidx.camera.camera2.internal.compat.quirk.i, a camera quirk of the CameraX build the app shipped with, under its shrunk name: it applies to the devices in a (Build.DEVICE, lower case) at the hardware levels in b. The served CameraX keeps the lists of its quirks private, and this quirk's device list is not known here, so both sets are empty and the quirk never applies.
package androidx.camera.camera2.internal.compat.quirk;

import java.util.Collections;
import java.util.Set;

public class i implements androidx.camera.core.impl.Quirk {
    public static final Set<String> a = Collections.emptySet();
    public static final Set<Integer> b = Collections.emptySet();
}
