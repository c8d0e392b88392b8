// Stands in for androidx.viewpager2.widget.h: ViewPager2's scroll-event state holder (package-private ScrollEventAdapter state in the served viewpager2) under its shrunk name; the stand-in keeps the fields and steps callers touch.
package androidx.viewpager2.widget;

public class h {
    public static final class a {
        public int a;
        public int c;
    }

    public boolean m_3;
    public int f;
    public int h;
    public final a g = new a();

    /** Recomputes the scroll values into g. */
    public void g() {
    }

    /** Reports that the page changed to the given position. */
    public void c(int position) {
        h = position;
    }

    /** Moves to the given scroll state. */
    public void d(int state) {
        f = state;
    }

    /** Resets the state after a drag ends. */
    public void e() {
        m_3 = false;
    }
}
