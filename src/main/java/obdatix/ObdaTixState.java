/*
 * Holds an immutable snapshot of app settings: environment config, log level, endpoint URL,
 * several feature flags, a promo closing expiry and an update-dialog value. New snapshots come
 * from the nine-argument constructor, from the flag constructor whose set bits pick defaults, or
 * from the static copy, whose set bits instead keep the source's values, so the two masks work in
 * opposite directions. Every field takes part in equals, hashCode and toString, so two snapshots
 * holding the same values compare equal.
 */
package obdatix;


import app.config.EnvironmentConfig;

import com.garbetor.syc.utils.LogLevel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class ObdaTixState {
    public final EnvironmentConfig currentConfig;
    public final LogLevel currentLogLevel;
    public final String customEndPointUrl;
    public final boolean isDRMEnabled;
    public final boolean isFloatingVideoPlayerEnabled;
    public final boolean isProdEnvAvailable;
    public final boolean useLocalPlaylistAPIs;
    public final int showAppUpdateDialog;
    /**
     * Defaults to 604800000L when bit 16 of the flag constructor is set.
     */
    public final long videoPlayerPromoClosingExpire;

    /**
     * 511 sets all nine bits (1+2+…+256), so every argument is replaced by its default. That gives
     * a null config, level and URL; false floating-player, prod and local-playlist flags; a
     * 604800000L promo expiry; 0 for the update dialog; and true for DRM.
     */
    public ObdaTixState() {
        this(null, null, false, false, 0L, 0, null, false, false, 511);
    }

    /**
     * Stores each value as given with no null checks, so config, log level and URL may be null
     * here; equals and hashCode handle that.
     */
    public ObdaTixState(EnvironmentConfig currentConfig, LogLevel currentLogLevel,
                        boolean isFloatingVideoPlayerEnabled, boolean isProdEnvAvailable,
                        long videoPlayerPromoClosingExpire, int showAppUpdateDialog,
                        String customEndPointUrl, boolean isDRMEnabled,
                        boolean useLocalPlaylistAPIs) {
        this.currentConfig = currentConfig;
        this.currentLogLevel = currentLogLevel;
        this.isFloatingVideoPlayerEnabled = isFloatingVideoPlayerEnabled;
        this.isProdEnvAvailable = isProdEnvAvailable;
        this.videoPlayerPromoClosingExpire = videoPlayerPromoClosingExpire;
        this.showAppUpdateDialog = showAppUpdateDialog;
        this.customEndPointUrl = customEndPointUrl;
        this.isDRMEnabled = isDRMEnabled;
        this.useLocalPlaylistAPIs = useLocalPlaylistAPIs;
    }

    /**
     * Each set bit of flag2 replaces the matching argument with its default. Config, log level and
     * endpoint URL default to null when bits 1, 2 and 64 are set.
     */
    public ObdaTixState(EnvironmentConfig currentConfig, LogLevel currentLogLevel,
                        boolean isFloatingVideoPlayerEnabled, boolean isProdEnvAvailable,
                        long videoPlayerPromoClosingExpire, int showAppUpdateDialog,
                        String customEndPointUrl, boolean isDRMEnabled,
                        boolean useLocalPlaylistAPIs, int flag2) {
        // Besides the nulls, bits 4, 8 and 256 default their flags to false and bit 32 sets the
        // update dialog to 0. Bit 16 sets the expiry to 604800000L and bit 128 turns DRM on. With
        // a bit clear, the matching argument passes through unchanged.
        this((flag2 & 1) != 0 ? null : currentConfig,
                (flag2 & 2) != 0 ? null : currentLogLevel,
                (flag2 & 4) != 0 ? false : isFloatingVideoPlayerEnabled,
                (flag2 & 8) != 0 ? false : isProdEnvAvailable,
                (flag2 & 16) != 0 ? 604800000L : videoPlayerPromoClosingExpire,
                (flag2 & 32) != 0 ? 0 : showAppUpdateDialog,
                (flag2 & 64) != 0 ? null : customEndPointUrl,
                (flag2 & 128) != 0 ? true : isDRMEnabled,
                (flag2 & 256) == 0 ? useLocalPlaylistAPIs : false);
    }

    /**
     * A set mask bit keeps the source's field and a clear bit takes the argument, using the same
     * bit for each field as the flag constructor. For example, mask 509 (511 without bit 2) copies
     * everything from source except the log level, which comes from currentLogLevel.
     */
    public static ObdaTixState copy(ObdaTixState source, EnvironmentConfig currentConfig,
                                    LogLevel currentLogLevel, boolean isFloatingVideoPlayerEnabled,
                                    boolean isProdEnvAvailable, long videoPlayerPromoClosingExpire,
                                    int showAppUpdateDialog, String customEndPointUrl,
                                    boolean isDRMEnabled, boolean useLocalPlaylistAPIs, int mask) {
        EnvironmentConfig cfg = (mask & 1) != 0 ? source.currentConfig : currentConfig;
        LogLevel level = (mask & 2) != 0 ? source.currentLogLevel : currentLogLevel;
        boolean floating = (mask & 4) != 0 ? source.isFloatingVideoPlayerEnabled : isFloatingVideoPlayerEnabled;
        boolean prodAvailable = (mask & 8) != 0 ? source.isProdEnvAvailable : isProdEnvAvailable;
        long promoClosing = (mask & 16) != 0 ? source.videoPlayerPromoClosingExpire : videoPlayerPromoClosingExpire;
        int updateDialog = (mask & 32) != 0 ? source.showAppUpdateDialog : showAppUpdateDialog;
        String endPointUrl = (mask & 64) != 0 ? source.customEndPointUrl : customEndPointUrl;
        boolean drmEnabled = (mask & 128) != 0 ? source.isDRMEnabled : isDRMEnabled;
        boolean localPlaylist = (mask & 256) != 0 ? source.useLocalPlaylistAPIs : useLocalPlaylistAPIs;

        // The source is already read above whenever any mask bit is set, so a null source throws
        // NullPointerException either there or here.
        Objects.requireNonNull(source);
        return new ObdaTixState(cfg, level, floating, prodAvailable, promoClosing,
                updateDialog, endPointUrl, drmEnabled, localPlaylist);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObdaTixState)) return false;

        ObdaTixState that = (ObdaTixState) other;

        if (!Intrinsics.areEqual(this.currentConfig, that.currentConfig)) return false;
        // Log levels are compared by reference, not through equals.
        if (this.currentLogLevel != that.currentLogLevel) return false;
        if (this.isFloatingVideoPlayerEnabled != that.isFloatingVideoPlayerEnabled) return false;
        if (this.isProdEnvAvailable != that.isProdEnvAvailable) return false;
        if (this.videoPlayerPromoClosingExpire != that.videoPlayerPromoClosingExpire) return false;
        if (this.showAppUpdateDialog != that.showAppUpdateDialog) return false;
        if (!Intrinsics.areEqual(this.customEndPointUrl, that.customEndPointUrl)) return false;
        if (this.isDRMEnabled != that.isDRMEnabled) return false;
        if (this.useLocalPlaylistAPIs != that.useLocalPlaylistAPIs) return false;

        return true;
    }

    public int hashCode() {
        // A null config, log level or URL contributes 0, so hashing never dereferences a null
        // field.
        int result = (currentConfig == null ? 0 : currentConfig.hashCode()) * 31;
        result = (result + (currentLogLevel == null ? 0 : currentLogLevel.hashCode())) * 31;
        result = (result + (isFloatingVideoPlayerEnabled ? 1 : 0)) * 31;
        result = (result + (isProdEnvAvailable ? 1 : 0)) * 31;
        // Folds the long's high 32 bits into its low ones, giving the same result as
        // Long.hashCode.
        int promoBits = (int) (videoPlayerPromoClosingExpire ^ (videoPlayerPromoClosingExpire >>> 32));
        // The promo bits and showAppUpdateDialog join in one step before the next multiply, which
        // keeps the 31-per-field chain in field order.
        result = ((result + promoBits) * 31 + showAppUpdateDialog) * 31;
        result = (result + (customEndPointUrl != null ? customEndPointUrl.hashCode() : 0)) * 31;
        result = (result + (isDRMEnabled ? 1 : 0)) * 31;
        return result + (useLocalPlaylistAPIs ? 1 : 0);
    }

    public String toString() {
        return StringConcatUtils.newStringBuilder("ObdaTixState(currentConfig=").append(currentConfig)
                .append(", currentLogLevel=").append(currentLogLevel)
                .append(", isFloatingVideoPlayerEnabled=").append(isFloatingVideoPlayerEnabled)
                .append(", isProdEnvAvailable=").append(isProdEnvAvailable)
                .append(", videoPlayerPromoClosingExpire=").append(videoPlayerPromoClosingExpire)
                .append(", showAppUpdateDialog=").append(showAppUpdateDialog)
                .append(", customEndPointUrl=").append(customEndPointUrl)
                .append(", isDRMEnabled=").append(isDRMEnabled)
                .append(", useLocalPlaylistAPIs=").append(useLocalPlaylistAPIs).append(')').toString();
    }
}
