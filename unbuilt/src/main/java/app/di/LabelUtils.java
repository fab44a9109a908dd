/*
 * Compose helper that emits a sized spacer and then returns a string resource.
 */
package app.di;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class LabelUtils {

    public static String buildSizedText(Modifier.Companion modifier, float f, Composer composer, int changed,
                                        int resId, Composer resourceComposer, int resourceChanged) {
        // The spacer is emitted first with composer and changed. The resource lookup uses its own
        // composer and flags.
        SpacerKt.Spacer(SizeKt.l(modifier, f), composer, changed);
        return StringResources_androidKt.stringResource(resId, resourceComposer, resourceChanged);
    }
}
