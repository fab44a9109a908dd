/*
 * Application entry point that tracks activity visibility and holds the Compose state for the app
 * locale. Once onCreate has run, it exposes itself through a static field. It registers itself for
 * the lifecycle callbacks of every activity: resume and pause move a counter of visible activities
 * and a flag for the main activity, and the other callbacks only log. applyLocale replaces the
 * localized context state with one built for a new locale. Composables that read that state then
 * see the new resources.
 */
package com.garbetor.syc.presentation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.compose.runtime.SnapshotStateKt;

import com.garbetor.syc.presentation.shared.language.Localization;

import app.di.BaseApplication;

import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.format.AppLogger;

public final class MainApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts as the application itself. With structural equality, storing an equal context does
     * not notify readers.
     */
    public MutableState<Context> localizedContext = SnapshotStateKt.mutableStateOf(this, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Localization> localization = SnapshotStateKt.mutableStateOf(Localization.English.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Incremented in onActivityResumed and decremented in onActivityPaused, so it counts
     * activities between resume and pause. For example, opening a second activity over the main
     * one gives 1, then 2, then 1 after the main one pauses.
     */
    public int visibleActivities;
    public boolean isMainVisible;
    /**
     * Null until onCreate runs.
     */
    public static MainApplication instance;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Without this registration none of the callbacks below would run, and the counter and
        // flag would stay at their initial values.
        registerActivityLifecycleCallbacks(this);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityCreated(): " + activity.getClass().getSimpleName());
        // Setting the flag here too means it is already true before the main activity resumes.
        if (activity instanceof MainActivity) {
            this.isMainVisible = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityStarted(): " + activity.getClass().getSimpleName() + ", visibleActs=" + this.visibleActivities);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.visibleActivities++;
        if (activity instanceof MainActivity) {
            this.isMainVisible = true;
        }
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityResumed(): " + activity.getClass().getSimpleName() + ", visibleActs=" + this.visibleActivities + ", isMainVisible=" + this.isMainVisible);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        // Only MainActivity clears the flag, so pausing any other activity leaves it unchanged.
        this.visibleActivities--;
        if (activity instanceof MainActivity) {
            this.isMainVisible = false;
        }
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityPaused(): " + activity.getClass().getSimpleName() + ", visibleActs=" + this.visibleActivities + ", isMainVisible=" + this.isMainVisible);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityStopped(): " + activity.getClass().getSimpleName() + ", visibleActs=" + this.visibleActivities);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AppLogger.INSTANCE.logDebug("MainApp", "onActivitySaveInstanceState(): " + activity.getClass().getSimpleName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        AppLogger.INSTANCE.logDebug("MainApp", "onActivityDestroyed(): " + activity.getClass().getSimpleName() + ", visibleActs=" + this.visibleActivities);
    }

    public final void applyLocale(Locale locale) {
        AppLogger.INSTANCE.logInfo("AppLang", "App.applyLocale(): " + locale);
        // Reads the first locale of the current localized context, not of the application, so each
        // call compares with the last locale applied.
        Locale currentLocale = androidx.core.os.ConfigurationCompat.getLocales(this.localizedContext.getValue().getResources().getConfiguration()).get(0);
        // Only language and country are compared. For example, en-US against a current en-US
        // returns early with no new context, while en-GB goes on to rebuild it.
        if (Intrinsics.areEqual(locale.getLanguage(), currentLocale.getLanguage()) && Intrinsics.areEqual(locale.getCountry(), currentLocale.getCountry())) {
            return;
        }
        // Copies the configuration so that the live resources' configuration is not changed in
        // place.
        Configuration configuration = new Configuration(this.localizedContext.getValue().getResources().getConfiguration());
        // Below API 24 a configuration holds a single locale; from 24 on it takes a LocaleList,
        // here holding only this locale.
        if (Build.VERSION.SDK_INT < 24) {
            configuration.setLocale(locale);
        } else {
            configuration.setLocales(new LocaleList(locale));
        }
        MutableState<Context> state = this.localizedContext;
        // Builds the new context from the current localized one. Writing it to the state makes
        // Compose readers of localizedContext recompose with the new resources.
        Context context = state.getValue().createConfigurationContext(configuration);
        state.setValue(context);
    }
}
