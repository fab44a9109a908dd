/*
 * Adds a video list's items to a LazyListScope, choosing between a multi-column tablet layout and
 * a one-video-per-item phone layout. emitVideoList first resolves mask defaults and logs the tag.
 * When the tablet layout is allowed and the shorter screen side is at least 600 dp, it emits an
 * error item, three loading rows, or rows of columnCount videos followed by a loading-more item
 * and optional padding. Otherwise it emits the phone equivalents.
 */
package com.garbetor.syc.presentation.shared.videos;

import androidx.compose.foundation.lazy.LazyListScope;

import com.garbetor.syc.presentation.shared.category.FetchStatus;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import app.functions.NullaryFunction;
import app.functions.QuaternaryFunction;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import app.format.AppLogger;
import app.format.ScreenLayout;

public final class ScopedResponsiveLazyList {

    // Each set bit of mask selects the default value of the matching argument.
    public static void emitVideoList(LazyListScope scope, List videos, FetchStatus fetchStatus,
            boolean showLoadingMoreIndicator, NullaryFunction onReload, String tag,
            boolean showViewCountBlurredOverlays, MutableState bottomPaddingDpState, UnaryFunction onVideoClick,
            boolean allowTabletLayout, int mask) {
        // Mask bits count the parameters after scope, so 0x20 is the sixth:
        // showViewCountBlurredOverlays defaults to true.
        if ((mask & 0x20) != 0) {
            showViewCountBlurredOverlays = true;
        }
        MutableState bottomPadding;
        // Bit 0x40 defaults the padding state to null, which later skips the bottomPadding item.
        if ((mask & 0x40) != 0) {
            bottomPadding = null;
        } else {
            bottomPadding = bottomPaddingDpState;
        }
        // Bit 0x100 makes the tablet layout allowed by default.
        boolean tabletLayoutAllowed = (mask & 0x100) != 0 ? true : allowTabletLayout;
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(fetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(onReload, "onReload");
        // Logged on every call; a null tag is concatenated as "null".
        AppLogger.INSTANCE.log("Recomposition", "ScopedResponsiveLazyList." + tag);
        if (tabletLayoutAllowed) {
            // Example: an 800 by 1280 dp screen has shorter side 800, which is at least 600, so
            // tablet; a 360 by 800 screen has 360 and falls through to the phone path.
            ScreenLayout screenLayout = ScreenLayout.INSTANCE;
            // The tablet layout is used when the shorter screen side is at least 600 dp.
            if (Float.compare(Math.min(((Dp) ((State) ScreenLayout.screenWidth).getValue()).getValue(),
                    ((Dp) ((State) ScreenLayout.screenHeight).getValue()).getValue()), 600) >= 0) {
                // Read once here and captured by the row, loading and loading-more lambdas, so all
                // of them use the same column count.
                int columns = ((Number) ((State) ScreenLayout.columnCount).getValue()).intValue();
                // An error shows only the keyed errorView item and returns, so no rows,
                // loading-more or padding follow.
                if (fetchStatus == FetchStatus.ERROR) {
                    scope.item("errorView", null, (TernaryFunction) ComposableLambdaKt.composableLambdaInstance(-1730677958, true,
                            new ResponsiveLazyListKt$TabletSize$1(onReload)));
                    return;
                }
                // Three placeholder rows, each built with the column count, then return.
                if (fetchStatus == FetchStatus.LOADING) {
                    scope.items(3, ResponsiveLazyListKt$TabletSize$2.INSTANCE, index -> null,
                            ComposableLambdaKt.composableLambdaInstance(-1052023160, true, new ResponsiveLazyListKt$TabletSize$3(columns)));
                    return;
                }
                // Each lazy item is one row holding up to columns videos.
                scope.items((int) (float) Math.ceil((float) videos.size() / columns),
                        new ResponsiveLazyListKt$TabletSize$4(columns, videos), index -> null,
                        ComposableLambdaKt.composableLambdaInstance(839786636, true,
                                new ResponsiveLazyListKt$TabletSize$5(fetchStatus, columns, videos,
                                        showViewCountBlurredOverlays)));
                // The row count above rounds up: 10 videos at 3 columns gives ceil(3.33) = 4 rows,
                // the last holding one video, and an empty list gives 0 rows. This item is emitted
                // whenever the rows are, and the flag is passed into its content.
                scope.item("loadingMoreIndicator", null,
                        (TernaryFunction) ComposableLambdaKt.composableLambdaInstance(121975541, true,
                                new ResponsiveLazyListKt$TabletSize$6(showLoadingMoreIndicator, columns)));
                // Padding is added only when a state was supplied, keyed "bottomPadding".
                if (bottomPadding != null) {
                    scope.item("bottomPadding", null,
                            (TernaryFunction) ComposableLambdaKt.composableLambdaInstance(520763619, true,
                                    new ResponsiveLazyListKt$TabletSize$7(bottomPadding)));
                }
                return;
            }
        }
        // Reached when the tablet layout is not allowed or the shorter screen side is under 600
        // dp.
        if (fetchStatus == FetchStatus.ERROR) {
            scope.item("errorView", null, (TernaryFunction) ComposableLambdaKt.composableLambdaInstance(-458569098, true,
                    new ResponsiveLazyListKt$MobileSize$1(onReload)));
        } else if (fetchStatus == FetchStatus.LOADING) {
            // Three placeholder items drawn from a shared composable singleton rather than a fresh
            // lambda.
            ResponsiveLazyListKt$MobileSize$2 loadingKey = ResponsiveLazyListKt$MobileSize$2.INSTANCE;
            ComposableSingletons$ResponsiveLazyListKt singletons = ComposableSingletons$ResponsiveLazyListKt.INSTANCE;
            scope.items(3, loadingKey, index -> null,
                    ComposableSingletons$ResponsiveLazyListKt.loadingItemContent);
        } else {
            // One item per video; the wrappers derive each item's key and content type from its
            // video through these singleton lambdas.
            ResponsiveLazyListKt$MobileSize$3 itemKey = ResponsiveLazyListKt$MobileSize$3.INSTANCE;
            ResponsiveLazyListKt$MobileSize$$inlined$items$default$1 itemContentType = ResponsiveLazyListKt$MobileSize$$inlined$items$default$1.INSTANCE;
            scope.items(videos.size(),
                    itemKey != null ? new ResponsiveLazyListKt$MobileSize$$inlined$items$default$2(itemKey, videos) : null,
                    new ResponsiveLazyListKt$MobileSize$$inlined$items$default$3(itemContentType, videos),
                    (QuaternaryFunction) ComposableLambdaKt.composableLambdaInstance(-632812321, true,
                            new ResponsiveLazyListKt$MobileSize$$inlined$items$default$4(videos, fetchStatus,
                                    showViewCountBlurredOverlays)));
            // Unlike the tablet path, where the indicator item is always emitted and given the
            // flag, here two loading-more items are added only when the flag is set.
            if (showLoadingMoreIndicator) {
                ResponsiveLazyListKt$MobileSize$5 loadingMoreKey = ResponsiveLazyListKt$MobileSize$5.INSTANCE;
                ComposableSingletons$ResponsiveLazyListKt singletons = ComposableSingletons$ResponsiveLazyListKt.INSTANCE;
                scope.items(2, loadingMoreKey, index -> null,
                        ComposableSingletons$ResponsiveLazyListKt.loadingMoreItemContent);
            }
            // As on tablet, padding follows only the data case; the phone error and loading
            // branches add none.
            if (bottomPadding != null) {
                scope.item("bottomPadding", null, (TernaryFunction) ComposableLambdaKt.composableLambdaInstance(-1740213506, true,
                        new ResponsiveLazyListKt$MobileSize$6(bottomPadding)));
            }
        }
    }
}
