// Stands in for androidx.compose.foundation.layout.RowColumnImplKt$rowColumnMeasurePolicy$1: the measure policy of Compose's Row and Column (Jetpack Compose foundation, not on this build's class path), an internal under its compiled name. It only keeps the spacing, alignment, orientation, cross-axis size mode and arrangement it was made with; nothing is measured here.
package androidx.compose.foundation.layout;

import kotlin.jvm.functions.s;

public final class RowColumnImplKt$rowColumnMeasurePolicy$1 {
    public final float spacing;
    public final l alignment;
    public final LayoutOrientation orientation;
    public final SizeMode crossAxisSize;
    public final s arrangement;

    public RowColumnImplKt$rowColumnMeasurePolicy$1(float spacing, l alignment, LayoutOrientation orientation,
            SizeMode crossAxisSize, s arrangement) {
        this.spacing = spacing;
        this.alignment = alignment;
        this.orientation = orientation;
        this.crossAxisSize = crossAxisSize;
        this.arrangement = arrangement;
    }
}
