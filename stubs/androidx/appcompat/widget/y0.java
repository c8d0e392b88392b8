// Stands in for androidx.appcompat.widget.y0: an appcompat widget class under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.appcompat.widget;

public class y0 {
}
