package theme;

import androidx.compose.material.Shapes;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public final class ThemeShapes {
    /**
     * Built once at class load and shared, with the values 4, 8 and 24 in the order Shapes takes
     * them.
     */
    public static final Shapes shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(8), RoundedCornerShapeKt.RoundedCornerShape(24));

    public static final Shapes getShapes() {
        return shapes;
    }
}
