// Stands in for kotlin.jvm.functions.s: an interface that the shrunk build merged under this name under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package kotlin.jvm.functions;

public interface s {
}
