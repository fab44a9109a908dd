/*
 * Immutable UI state holding only a loading flag, with value equality: two states are equal
 * exactly when their flags match.
 */
package app.navigation;


import unnamed.StringConcatUtils;

public final class NavigationViewModelState {
    public final boolean isLoading;

    // Bit 1 of flags selects the default value for isLoading
    public NavigationViewModelState(boolean isLoading, int flags) {
        // For example, flags 1 with isLoading true still yields false, while flags 0 keeps the
        // argument.
        this.isLoading = (flags & 1) != 0 ? false : isLoading;
    }

    public NavigationViewModelState() {
        this.isLoading = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigationViewModelState)) {
            return false;
        } else {
            NavigationViewModelState that = (NavigationViewModelState)other;
            return this.isLoading == that.isLoading;
        }
    }

    @Override
    public int hashCode() {
        // Maps the flag to 1 or 0, which stays consistent with equals comparing only isLoading.
        return this.isLoading ? 1 : 0;
    }

    @Override
    public String toString() {
        return StringConcatUtils.newStringBuilder("NavigationViewModelState(isLoading=").append(this.isLoading).append(')').toString();
    }
}
