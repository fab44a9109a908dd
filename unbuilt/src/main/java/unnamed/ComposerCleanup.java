package unnamed;

public final class ComposerCleanup {
    /**
     * Eight K() calls and two L() calls, with L third and eighth.
     */
    public static void endComposerGroups(i1.e_2 composer) {
        composer.K();
        composer.K();
        composer.L();
        composer.K();
        composer.K();
        composer.K();
        composer.K();
        composer.L();
        composer.K();
        composer.K();
    }
}
