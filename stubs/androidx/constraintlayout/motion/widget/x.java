// Stands in for androidx.constraintlayout.motion.widget.x: ConstraintLayout's view transition under its shrunk name (the served constraintlayout 2.0.4 predates it); p is the id of the tag it sets on its views, q the id of the tag it clears (-1: none).
package androidx.constraintlayout.motion.widget;

public class x {
    public int p = -1;
    public int q = -1;
}
