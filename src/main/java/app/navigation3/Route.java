/*
 * Defines navigation destinations as Route subclasses. Each subclass fixes a route pattern and an
 * int index when it is constructed and exposes one shared INSTANCE. Most leaves pass mask 2, so
 * their index ends at 0. The MainTabs leaves use the marker constructor instead and keep a string
 * resource id in index. Abstract group classes such as LibraryRoutes carry only a DEFAULT marker
 * and a null route. Their nested leaves extend Route directly, not the group, so an instanceof
 * check against a group class never matches any leaf shown here.
 */
package app.navigation3;

import android.annotation.SuppressLint;

import com.garbetor.syc.R;

/**
 * Turns off Android lint's resource-type check for this class, because the one int index field
 * holds either 0 or a string resource id.
 */
@SuppressLint("ResourceType")
public abstract class Route {

    /**
     * Pattern the destination is registered under, where curly-brace segments are placeholders;
     * for the abstract group classes it is null.
     */
    public final String route;
    /**
     * Holds a string resource id for the MainTabs leaves and 0 for every other class in this file,
     * since those pass index 0 with mask 2 or mask 0.
     */
    public final int index;

    // Bit 1 of the mask selects an empty route, bit 2 selects index 0.
    public Route(String route, int index, int mask) {
        // Worked example: super("payment", 0, 2) gives 2 & 1 = 0, so the route stays "payment"; a
        // mask of 1 or 3 would store "" whatever route was passed.
        String resolvedRoute = (mask & 1) != 0 ? "" : route;
        // With mask 2, 2 & 2 = 2, so index becomes 0 even if a nonzero value were passed; with
        // mask 0 the given index is kept unchanged.
        int resolvedIndex = (mask & 2) != 0 ? 0 : index;
        this.route = resolvedRoute;
        this.index = resolvedIndex;
    }

    /**
     * Stores both values exactly as passed, with no mask step, and ignores the marker; passing
     * null as the third argument picks this overload, because null cannot match the int mask.
     */
    public Route(String route, int index, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.route = route;
        this.index = index;
    }

    /**
     * Group class with no nested leaves; it cannot be instantiated itself, and any subclass would
     * get route null and index 0.
     */
    public abstract static class RootRoute extends Route {
        /**
         * Shared marker built with a null argument; the marker constructor does nothing with it,
         * and every group below follows the same pattern.
         */
        public static final RootRoute.RootRouteMarker DEFAULT = new RootRoute.RootRouteMarker(null);

        protected RootRoute() {
            // Mask 0 keeps both arguments, so the stored route is null and index is 0; code that
            // reads route from a group subclass has to handle null.
            super((String) null, 0, 0);
        }

        public static final class RootRouteMarker {
            public RootRouteMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class PaymentRoutes extends Route {
        public static final PaymentRoutes.PaymentRoutesMarker DEFAULT = new PaymentRoutes.PaymentRoutesMarker(null);

        protected PaymentRoutes() {
            super((String) null, 0, 0);
        }

        /**
         * Same "payment" string and index 0 as PaymentFlowRoute, but a distinct class with its own
         * INSTANCE.
         */
        public static final class PaymentRoute extends Route {
            public static final Route.PaymentRoutes.PaymentRoute INSTANCE = new Route.PaymentRoutes.PaymentRoute();

            public PaymentRoute() {
                super("payment", 0, 2);
            }
        }

        public static final class PaymentRoutesMarker {
            public PaymentRoutesMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class LibraryRoutes extends Route {
        public static final LibraryRoutes.LibraryRoutesMarker DEFAULT = new LibraryRoutes.LibraryRoutesMarker(null);

        protected LibraryRoutes() {
            super((String) null, 0, 0);
        }

        /**
         * Each library leaf follows one pattern: a fixed route string, mask 2, and a static
         * INSTANCE created when the class is loaded.
         */
        public static final class WatchHistoryRoute extends Route {
            public static final Route.LibraryRoutes.WatchHistoryRoute INSTANCE = new Route.LibraryRoutes.WatchHistoryRoute();

            public WatchHistoryRoute() {
                super("watch_history", 0, 2);
            }
        }

        public static final class PurchasedRoute extends Route {
            public static final Route.LibraryRoutes.PurchasedRoute INSTANCE = new Route.LibraryRoutes.PurchasedRoute();

            public PurchasedRoute() {
                super("purchased", 0, 2);
            }
        }

        public static final class SavedRoute extends Route {
            public static final Route.LibraryRoutes.SavedRoute INSTANCE = new Route.LibraryRoutes.SavedRoute();

            public SavedRoute() {
                super("saved", 0, 2);
            }
        }

        public static final class FollowedRoute extends Route {
            public static final Route.LibraryRoutes.FollowedRoute INSTANCE = new Route.LibraryRoutes.FollowedRoute();

            public FollowedRoute() {
                super("followed", 0, 2);
            }
        }

        public static final class LibraryRoutesMarker {
            public LibraryRoutesMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class MainTabs extends Route {
        public static final MainTabs.MainTabsMarker DEFAULT = new MainTabs.MainTabsMarker(null);

        protected MainTabs() {
            super((String) null, 0, 0);
        }

        public static final class DiscoverTab extends Route {
            public static final Route.MainTabs.DiscoverTab INSTANCE = new Route.MainTabs.DiscoverTab();

            public DiscoverTab() {
                // Marker constructor: route "discover" and index R.string.tab_discover are stored
                // as given, and each tab below does the same with its own string id.
                super("discover", R.string.tab_discover, null);
            }
        }

        public static final class AudioTab extends Route {
            public static final Route.MainTabs.AudioTab INSTANCE = new Route.MainTabs.AudioTab();

            public AudioTab() {
                super("audio", R.string.audio, null);
            }
        }

        public static final class HomeTab extends Route {
            public static final Route.MainTabs.HomeTab INSTANCE = new Route.MainTabs.HomeTab();

            public HomeTab() {
                super("home", R.string.tab_home, null);
            }
        }

        public static final class LibraryTab extends Route {
            public static final Route.MainTabs.LibraryTab INSTANCE = new Route.MainTabs.LibraryTab();

            public LibraryTab() {
                super("library", R.string.tab_library, null);
            }
        }

        public static final class MeTab extends Route {
            public static final Route.MainTabs.MeTab INSTANCE = new Route.MainTabs.MeTab();

            public MeTab() {
                super("me", R.string.tab_me, null);
            }
        }

        public static final class MainTabsMarker {
            public MainTabsMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class SearchRoutes extends Route {
        public static final SearchRoutes.SearchRoutesMarker DEFAULT = new SearchRoutes.SearchRoutesMarker(null);

        protected SearchRoutes() {
            super((String) null, 0, 0);
        }

        public static final class SearchRoute extends Route {
            public static final Route.SearchRoutes.SearchRoute INSTANCE = new Route.SearchRoutes.SearchRoute();

            public SearchRoute() {
                super("search", 0, 2);
            }
        }

        public static final class SearchRoutesMarker {
            public SearchRoutesMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class AlbumRoutes extends Route {
        public static final AlbumRoutes.AlbumRoutesMarker DEFAULT = new AlbumRoutes.AlbumRoutesMarker(null);

        protected AlbumRoutes() {
            super((String) null, 0, 0);
        }

        public static final class AlbumDetailRoute extends Route {
            public static final AlbumDetailRoute INSTANCE = new AlbumDetailRoute();

            public AlbumDetailRoute() {
                // Pattern with a path placeholder {album} and a query part whose value is the
                // {trackId} placeholder; index is forced to 0.
                super("album_detail/{album}?trackId={trackId}", 0, 2);
            }
        }

        public static final class AlbumRoutesMarker {
            public AlbumRoutesMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    public abstract static class SettingsRoutes extends Route {
        public static final SettingsRoutes.SettingsRoutesMarker DEFAULT = new SettingsRoutes.SettingsRoutesMarker(null);

        protected SettingsRoutes() {
            super((String) null, 0, 0);
        }

        public static final class AboutRoute extends Route {
            public static final Route.SettingsRoutes.AboutRoute INSTANCE = new Route.SettingsRoutes.AboutRoute();

            public AboutRoute() {
                super("about", 0, 2);
            }
        }

        public static final class DeleteAccountRoute extends Route {
            public static final Route.SettingsRoutes.DeleteAccountRoute INSTANCE = new Route.SettingsRoutes.DeleteAccountRoute();

            public DeleteAccountRoute() {
                super("deleteAccount", 0, 2);
            }
        }

        public static final class SettingsRoutesMarker {
            public SettingsRoutesMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }

        public static final class MembershipRoute extends Route {
            public static final Route.SettingsRoutes.MembershipRoute INSTANCE = new Route.SettingsRoutes.MembershipRoute();

            public MembershipRoute() {
                super("membership", 0, 2);
            }
        }

        public static final class PreferencesRoute extends Route {
            /**
             * Inside SettingsRoutes the unqualified name PreferencesRoute resolves to this nested
             * class, and ProfileRoute below does the same.
             */
            public static final PreferencesRoute INSTANCE = new PreferencesRoute();

            public PreferencesRoute() {
                super("preferences", 0, 2);
            }
        }

        public static final class ContactRoute extends Route {
            public static final Route.SettingsRoutes.ContactRoute INSTANCE = new Route.SettingsRoutes.ContactRoute();

            public ContactRoute() {
                super("contact", 0, 2);
            }
        }

        public static final class ProfileRoute extends Route {
            public static final ProfileRoute INSTANCE = new ProfileRoute();

            public ProfileRoute() {
                super("profile", 0, 2);
            }
        }

        public static final class SettingsFromDfRoute extends Route {
            public static final Route.SettingsRoutes.SettingsFromDfRoute INSTANCE = new Route.SettingsRoutes.SettingsFromDfRoute();

            public SettingsFromDfRoute() {
                // Uses "fromDF", a different string from the top-level FromDfRoute's "from_df".
                super("fromDF", 0, 2);
            }
        }
    }
}
