// Stands in for androidx.room.q: Room's internal QueryInterceptorDatabase under its shrunk name (room-runtime keeps it internal, no public class does this job); callers only cast to it.
package androidx.room;

public final class q {
}
