package theme;

import b1.g0_2;

import y0.h_2;

public final class ThemeShapes {
    /**
     * Built once at class load and shared, with the values 4, 8 and 24 in the order g0_2 takes
     * them.
     */
    public static final g0_2 shapes = new g0_2(h_2.c(4), h_2.c(8), h_2.c(24));

    public static final g0_2 getShapes() {
        return shapes;
    }
}
