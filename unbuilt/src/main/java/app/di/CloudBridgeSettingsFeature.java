/*
 * Feature-manager callback that starts a settings fetch for AppEventsCAPIManager and logs under
 * APP_EVENTS, plus a static helper that feeds a scaled period to CredentialGenerator.scale.
 */
package app.di;

import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;

import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;

import com.facebook.internal.Logger;

import generators.CredentialGenerator;

import geometry.PackedSize;

import org.json.JSONException;

import errors.ErrorMessages;

public final class CloudBridgeSettingsFeature implements FeatureManager.Callback {
    public static final CloudBridgeSettingsFeature INSTANCE = new CloudBridgeSettingsFeature();

    /**
     * Acts only when enabled is true. It builds a GET Graph request to the cloudbridge_settings
     * path, with AppEventsCAPIManager's settings reader as its callback.
     */
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            boolean settingsEnabled = AppEventsCAPIManager.INSTANCE.isEnabled$facebook_core_release();
            try {
                // keeps the JSONException handler below reachable
                if (false) {
                    throw (JSONException) null;
                }
                GraphRequest.Callback settingsGetter = AppEventsCAPIManager.INSTANCE::getCAPIGSettingsFromGraphResponse$facebook_core_release;
                // The path is the current application id followed by /cloudbridge_settings. The
                // null arguments pass no access token, parameters or version.
                GraphRequest graphRequest = new GraphRequest(null, com.facebook.FacebookSdk.getApplicationId() + "/cloudbridge_settings", null, HttpMethod.GET, settingsGetter, null);
                LoggingBehavior loggingBehavior = LoggingBehavior.APP_EVENTS;
                // The request is logged before it is sent, and the entry appears only when
                // APP_EVENTS logging is enabled.
                Logger.Companion.log(loggingBehavior, "w7.b", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest);
                // executeAsync returns at once, and the settings are read later in the callback.
                graphRequest.executeAsync();
            } catch (JSONException e) {
                Logger.Companion.log(LoggingBehavior.APP_EVENTS, "w7.b", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ErrorMessages.format(e));
            }
        }
    }

    public static long scaleDuration(long periodMs, float semitoneOffset, long sampleRate) {
        // Divides PackedSize.width(periodMs) by semitoneOffset in floating point, so a zero offset
        // yields infinity or NaN rather than an exception. It then passes sampleRate and the
        // quotient to CredentialGenerator.scale.
        return CredentialGenerator.scale(sampleRate, PackedSize.width(periodMs) / semitoneOffset);
    }
}
