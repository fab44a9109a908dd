package app.navigation3;

public final class DevOptionsRoute extends Route {
    public static final DevOptionsRoute INSTANCE = new DevOptionsRoute();

    public DevOptionsRoute() {
        // The route string "obdatix" has no separator, unlike the other routes.
        super("obdatix", 0, 2);
    }
}
