/*
 * Holds the settings for one app environment, such as API base URLs, web and asset URLs, a support
 * contact, a client id, a timeout and a debug flag. The static field current holds the active
 * environment: it starts as the Prod singleton and is replaced through Companion.setCurrent. Each
 * nested environment is a singleton that passes its own values to the main constructor, plus a bit
 * mask that chooses which of the remaining fields take built-in defaults. Callers read API URLs
 * through baseUrlAt, and withBaseApiUrls derives a plain copy that uses a different URL list.
 */
package app.config;

import android.os.Build;

import kotlin.collections.CollectionsKt;

import app.category.Category;

import app.model.Channel;

import java.util.List;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.SnapshotStateKt;

public class EnvironmentConfig {
	/**
	 * Companion object that holds the setter for current; its constructor ignores the marker
	 * argument.
	 */
	public static final Companion companion = new Companion(null);
	/**
	 * Shared and mutable: every reader sees whatever setCurrent last stored.
	 */
	public static EnvironmentConfig current = ProdEnvironment.INSTANCE;
	/**
	 * Built once when the class loads, from the device Build fields; the result ends in
	 * OS=codename(sdk level); Model=...; Manu=..., after a fixed client prefix.
	 */
	public static final String userAgent = "ClientAndroid v1.3.128(1158000); Debug=false; DefEnv=prod; ObdaTix=false; BuildType=release; OS=" +
        Build.VERSION.CODENAME + '(' + Build.VERSION.SDK_INT + "); Model=" + Build.MODEL + "; Manu=" +
        Build.MANUFACTURER;

    static {
        // Instances built here are discarded.
        new Channel("collegestudentworks", "Sample College Student Works",
                "https://share.media.example/us-east-1/collegestudentworks/studentworks.jpg", null, null, 24);
        SnapshotStateKt.mutableStateOf(128, SnapshotStateKt.structuralEqualityPolicy());
        new Category("", null, null, null, null, null, null, null, null, null, null, 2046);
        SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        MutableTransitionState<Boolean> visible = new MutableTransitionState<>(Boolean.TRUE);
        visible.setTargetState(Boolean.TRUE);
    }

    public String contactEmail;

    public List<String> baseApiUrls;

    public String webAppUrl;

    public String webAppUrl2;

    public String webClientId;

    public boolean debugEnabled;


    public String unscriptedChannelId;

    public long timeoutSeconds;

    public String assetUrl;

    public String uploadBaseUrl;


    /**
     * Always empty. The base getEnvironmentName returns it, while each nested environment
     * overrides that method to return its label.
     */
    public final String environmentName = "";

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }


        /**
         * The Kotlin null-parameter check throws on null, so this path never sets current to null.
         */
        public final void setCurrent(EnvironmentConfig environmentConfig) {
            Intrinsics.checkNotNullParameter(environmentConfig, "<set-?>");
            EnvironmentConfig.current = environmentConfig;
        }

    }

    /**
     * Bits: 1 contact, 2 API URL list, 4 web app URL, 8 second web URL, 0x10 client id, 0x20 debug
     * flag, 0x80 channel id, 0x100 timeout, 0x200 asset URL, 0x800 upload URL. A clear bit keeps
     * the argument as passed, including null.
     */
    public EnvironmentConfig(String contactEmail, List<String> baseApiUrls, String webAppUrl, String webAppUrl2,
            String webClientId, boolean debugEnabled, long timeoutMillis, String unscriptedChannelId,
            long timeoutSeconds, String assetUrl, String vodEndpointBaseUrl, String uploadBaseUrl, int defaults) {
        // Each set bit in defaults selects the default value for the matching parameter.
        if ((defaults & 1) != 0) {
            contactEmail = "customer_service@works.example";
        }
        if ((defaults & 2) != 0) {
            baseApiUrls = CollectionsKt.listOf(new String[]{"https://rest.dev.media.example/v1_single/cdkapi_develop_dbg/", "https://rest.dev.media.example/v1/worksapi/"});
        }
        if ((defaults & 4) != 0) {
            webAppUrl = "https://www.creations.example";
        }
        // The second web app url and the channel id only ever take their defaults.
        String resolvedWebAppUrl2 = (defaults & 8) != 0 ? "https://www.works.example" : null;
        if ((defaults & 0x10) != 0) {
            webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
        }
        if ((defaults & 0x20) != 0) {
            debugEnabled = false;
        }
        String resolvedChannelId = (defaults & 0x80) != 0 ? "u4c43003449fee12b11d4b20d0820b6b0e217c7ea" : null;
        if ((defaults & 0x100) != 0) {
            // For example, Prod passes 0 with mask 509, which has 0x100 set, so its timeout
            // becomes 60.
            timeoutSeconds = 60L;
        }
        if ((defaults & 0x200) != 0) {
            assetUrl = "https://share.media.example/";
        }
        if ((defaults & 0x800) != 0) {
            uploadBaseUrl = "https://imgapi.cloud.example/api/";
        }
        this.contactEmail = contactEmail;
        this.baseApiUrls = baseApiUrls;
        this.webAppUrl = webAppUrl;
        this.webAppUrl2 = resolvedWebAppUrl2;
        this.webClientId = webClientId;
        this.debugEnabled = debugEnabled;
        this.unscriptedChannelId = resolvedChannelId;
        this.timeoutSeconds = timeoutSeconds;
        this.assetUrl = assetUrl;
        this.uploadBaseUrl = uploadBaseUrl;
    }

    public EnvironmentConfig() {
        // Mask 4095 sets the low twelve bits, so every field that has a default takes it.
        this(null, null, null, null, null, false, 0L, null, 0L, null, null, null, 4095);
    }

    /**
     * Falls back in order: the URL at index i, then the first URL, then the empty string. With two
     * URLs, i = 1 gives the second URL, i = 5 or -1 gives the first, and an empty list gives the
     * empty string.
     */
    public final String baseUrlAt(int i) {
        List<String> list = this.baseApiUrls;

        String v = CollectionsKt.getOrNull(list, i);
        if (v == null) {
            v = CollectionsKt.firstOrNull(list);
            if (v == null) {
                v = "";
            }
        }

        return v;
    }

    public final EnvironmentConfig withBaseApiUrls(List<String> list) {
        // Mask 3528 keeps this config's contact, web app URL, client id, debug flag and asset URL.
        // It resets the second web URL, channel id, timeout (to 60) and upload URL to their
        // defaults. The result is a plain EnvironmentConfig, so its environment name is empty even
        // when the source is a named environment.
        return new EnvironmentConfig(this.contactEmail, list, this.webAppUrl, null, this.webClientId, this.debugEnabled, 0L, null, 0L, this.assetUrl, null, null, 3528);
    }

    public String getEnvironmentName() {
        return this.environmentName;
    }

    public static final class ProdEnvironment extends EnvironmentConfig {

        /**
         * Created eagerly; current refers to this instance until setCurrent replaces it.
         */
        public static final ProdEnvironment INSTANCE = new ProdEnvironment();
        public static final String label = "Prod";

        public ProdEnvironment() {
            // Mask 509 leaves bits 2, 0x200 and 0x800 clear, so the given API URLs, asset URL and
            // upload URL are kept and the other fields take their defaults.
            super(null, CollectionsKt.listOf(new String[]{"https://r2.creations.example/v2/cdkapi/", "https://r2.creations.example/v2/worksapi/"}), null, null, null, false, 0, null, 0, "https://assets.creations.example/", "https://vodapi.cloud.example/api/", "https://imgapi.cloud.example/api/", 509);
        }


        @Override
        public String getEnvironmentName() {
            return label;
        }

    }


    public static final class AlphaEnvironment extends EnvironmentConfig {

        public static final AlphaEnvironment INSTANCE = new AlphaEnvironment();
        public static final String label = "Alpha";

        public AlphaEnvironment() {
            // Mask 3581 keeps the given API URLs and asset URL. Bit 0x800 is set, so the null
            // upload URL becomes the default.
            super(null, CollectionsKt.listOf(new String[]{"https://r-alpha2.creations.example/v2/cdkapi/", "https://r-alpha2.creations.example/v2/worksapi/"}), null, null, null, false, 0, null, 0, "https://assets.creations.example/", null, null, 3581);
        }


        @Override
        public String getEnvironmentName() {
            return label;
        }

    }


    public static final class StagingEnvironment extends EnvironmentConfig {

        public static final StagingEnvironment INSTANCE = new StagingEnvironment();
        public static final String label = "Stag";

        public StagingEnvironment() {
            // Mask 441 keeps the given API URLs, web app URL, asset URL and upload URL. The
            // timeout still becomes 60 through bit 0x100.
            super(null, CollectionsKt.listOf(new String[]{"https://r2-dev.social.example/v2/cdkapi_staging_dbg/", "https://r2-dev.social.example/v2/worksapi_staging_dbg/"}), "https://staging.social.example", null, null, false, 10000, null, 0, "https://assets-dev.social.example/", "https://vodcloud-dev.cloud-dev.example/api/", "https://imgcloud-dev.cloud-dev.example/api/", 441);
        }


        @Override
        public String getEnvironmentName() {
            return label;
        }

    }


    public static final class UatEnvironment extends EnvironmentConfig {

        public static final UatEnvironment INSTANCE = new UatEnvironment();
        public static final String label = "Uat";

        public UatEnvironment() {
            // Mask 2489 matches Staging's except that bit 0x800 is set, so the null upload URL is
            // replaced by the default.
            super(null, CollectionsKt.listOf(new String[]{"https://r2-dev.social.example/v2/cdkapi_uat_dbg/", "https://r2-dev.social.example/v2/worksapi_uat_dbg/"}), "https://uat-1.social.example", null, null, false, 10000, null, 0, "https://assets-dev.social.example/", "https://vodcloud-uat.cloud-dev.example/api/", null, 2489);
        }


        @Override
        public String getEnvironmentName() {
            return label;
        }

    }


    public static final class DevEnvironment extends EnvironmentConfig {

        public static final DevEnvironment INSTANCE = new DevEnvironment();
        public static final String label = "Dev";

        public DevEnvironment() {
            // Mask 4025 keeps only the given API URLs and web app URL. The asset and upload URLs
            // take their defaults.
            super(null, CollectionsKt.listOf(new String[]{"https://rest.dev.media.example/v1_single/cdkapi_develop_dbg/", "https://rest.dev.media.example/v1_single/worksapi_develop_dbg/"}), "https://uat-1.social.example", null, null, false, 30000, null, 0, null, null, null, 4025);
        }


        @Override
        public String getEnvironmentName() {
            return label;
        }

    }

}
