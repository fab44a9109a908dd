/*
 * Models navigation requests as EffectMarker values. Each of the six nested event classes carries
 * one non-null route string and gets value semantics from it, so two events are equal exactly when
 * they are the same class and hold equal routes. The base constructor takes a
 * DefaultConstructorMarker and does nothing with it, and every subclass passes null. Equality,
 * hashing and toString all derive from the single route field, which keeps the three consistent
 * with one another.
 */
package app.navigation;

import app.effect.EffectMarker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public abstract class NavigationEvent implements EffectMarker {

    public NavigationEvent(DefaultConstructorMarker marker) {}

    /**
     * Event carrying the home route; it equals another NavigateHome only when the two routes are
     * equal.
     */
    public static final class NavigateHome extends app.navigation.NavigationEvent {
        public final String homeRoute;

        public NavigateHome(String homeRoute) {
            super(null);
            // The null check runs before assignment, so a null route fails at construction instead
            // of surfacing later in hashCode or toString.
            Intrinsics.checkNotNullParameter(homeRoute, "homeRoute");
            this.homeRoute = homeRoute;
        }

        @Override
        public boolean equals(Object other) {
            // The identity check short-circuits. The instanceof test then rejects null and every
            // other event type, so NavigateHome("a") never equals NavigateTo("a").
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateHome)) {
                return false;
            } else {
                NavigateHome that = (NavigateHome)other;
                if (!Intrinsics.areEqual(this.homeRoute, that.homeRoute)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Needs no null guard because the constructor rejects null routes, and equal routes
            // give equal hashes, as equals requires.
            return this.homeRoute.hashCode();
        }

        @Override
        public String toString() {
            // For a route of home this yields NavigateHome(homeRoute=home).
            return StringConcatUtils.newStringBuilder("NavigateHome(homeRoute=").append(this.homeRoute).append(')').toString();
        }
    }

    /**
     * Same shape as NavigateHome, keyed by discoverRoute.
     */
    public static final class NavigateDiscover extends app.navigation.NavigationEvent {
        public final String discoverRoute;

        public NavigateDiscover(String discoverRoute) {
            super(null);
            Intrinsics.checkNotNullParameter(discoverRoute, "discoverRoute");
            this.discoverRoute = discoverRoute;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateDiscover)) {
                return false;
            } else {
                NavigateDiscover that = (NavigateDiscover)other;
                // Intrinsics.areEqual compares the strings by content through equals, not by
                // reference.
                if (!Intrinsics.areEqual(this.discoverRoute, that.discoverRoute)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.discoverRoute.hashCode();
        }

        @Override
        public String toString() {
            // For a route of explore this yields NavigateDiscover(discoverRoute=explore).
            return StringConcatUtils.newStringBuilder("NavigateDiscover(discoverRoute=").append(this.discoverRoute).append(')').toString();
        }
    }

    /**
     * Event keyed by a plain route field, following the same construction, equality and hashing
     * pattern as the other events.
     */
    public static final class NavigateTo extends app.navigation.NavigationEvent {
        public final String route;

        public NavigateTo(String route) {
            super(null);
            // Rejecting null here is what lets hashCode and toString use route without further
            // checks.
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateTo)) {
                return false;
            } else {
                NavigateTo that = (NavigateTo)other;
                if (!Intrinsics.areEqual(this.route, that.route)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.route.hashCode();
        }

        @Override
        public String toString() {
            // For a route of settings this yields Navigate(route=settings).
            return StringConcatUtils.newStringBuilder("Navigate(route=").append(this.route).append(')').toString();
        }
    }

    /**
     * Event keyed by meRoute, with the same null check and value equality as the other events.
     */
    public static final class NavigateMe extends app.navigation.NavigationEvent {
        public final String meRoute;

        public NavigateMe(String meRoute) {
            super(null);
            Intrinsics.checkNotNullParameter(meRoute, "meRoute");
            this.meRoute = meRoute;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateMe)) {
                return false;
            } else {
                NavigateMe that = (NavigateMe)other;
                // Once the type matches, only the route decides equality, since the class holds no
                // other state.
                if (!Intrinsics.areEqual(this.meRoute, that.meRoute)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.meRoute.hashCode();
        }

        @Override
        public String toString() {
            return StringConcatUtils.newStringBuilder("NavigateMe(meRoute=").append(this.meRoute).append(')').toString();
        }
    }

    /**
     * Event keyed by libraryRoute; its equals uses the fully qualified nested name, which refers
     * to the same class as the short form.
     */
    public static final class NavigateLibrary extends app.navigation.NavigationEvent {
        public final String libraryRoute;

        public NavigateLibrary(String libraryRoute) {
            super(null);
            Intrinsics.checkNotNullParameter(libraryRoute, "libraryRoute");
            this.libraryRoute = libraryRoute;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.navigation.NavigationEvent.NavigateLibrary)) {
                return false;
            } else {
                app.navigation.NavigationEvent.NavigateLibrary that = (app.navigation.NavigationEvent.NavigateLibrary)other;
                if (!Intrinsics.areEqual(this.libraryRoute, that.libraryRoute)) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public int hashCode() {
            // Keeps the hashCode and equals contract: two events that are equal share one route
            // string and so one hash.
            return this.libraryRoute.hashCode();
        }

        @Override
        public String toString() {
            return StringConcatUtils.newStringBuilder("NavigateLibrary(libraryRoute=").append(this.libraryRoute).append(')').toString();
        }
    }

    /**
     * Event keyed by audioRoute.
     */
    public static final class NavigateAudio extends app.navigation.NavigationEvent {
        public final String audioRoute;

        public NavigateAudio(String audioRoute) {
            super(null);
            Intrinsics.checkNotNullParameter(audioRoute, "audioRoute");
            this.audioRoute = audioRoute;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateAudio)) {
                return false;
            } else {
                NavigateAudio that = (NavigateAudio)other;
                if (!Intrinsics.areEqual(this.audioRoute, that.audioRoute)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Two NavigateAudio events with equal routes hash alike, so they collapse to a single
            // entry in a HashSet.
            return this.audioRoute.hashCode();
        }

        @Override
        public String toString() {
            return StringConcatUtils.newStringBuilder("NavigateAudio(audioRoute=").append(this.audioRoute).append(')').toString();
        }
    }
}
