// Stands in for androidx.sqlite.db.f: an androidx.sqlite internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.sqlite.db;

public interface f {
    Object S0();
}
