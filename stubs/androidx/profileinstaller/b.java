// Stands in for androidx.profileinstaller.b: ProfileInstaller's DeviceProfileWriter under its shrunk name, as far
// as the program's files touch it: c, the diagnostics callback its results go to.
package androidx.profileinstaller;

public class b {
    public ProfileInstaller.DiagnosticsCallback c;

    public b(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.c = diagnostics;
    }
}
