// Stands in for androidx.profileinstaller.b: ProfileInstaller's DeviceProfileWriter under its shrunk name, as far
// as the program's files touch it: c, the diagnostics callback its results go to.
package androidx.profileinstaller;

public class b {
    public h.c c;

    public b(h.c diagnostics) {
        this.c = diagnostics;
    }
}
