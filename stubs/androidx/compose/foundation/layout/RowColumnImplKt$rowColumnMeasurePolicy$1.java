// Stands in for androidx.compose.foundation.layout.RowColumnImplKt$rowColumnMeasurePolicy$1: the measure policy Compose foundation layout builds for a Row or Column (a synthetic class of the library, which plain Kotlin cannot name); it holds the spacing, cross-axis alignment, orientation, cross-axis size and arrangement it was made with.
package androidx.compose.foundation.layout;

public final class RowColumnImplKt$rowColumnMeasurePolicy$1 {
    public final float a;
    public final l b;
    public final LayoutOrientation c;
    public final SizeMode d;
    public final kotlin.jvm.functions.s e;

    public RowColumnImplKt$rowColumnMeasurePolicy$1(float spacing, l alignment, LayoutOrientation orientation, SizeMode crossAxisSize, kotlin.jvm.functions.s arrangement) {
        this.a = spacing;
        this.b = alignment;
        this.c = orientation;
        this.d = crossAxisSize;
        this.e = arrangement;
    }
}
