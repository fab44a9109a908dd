package com.garbetor.syc.presentation.shared.videos;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListScope$_CC;

import com.garbetor.syc.presentation.shared.category.FetchStatus;

import f3.DpValue;

import i1.MutableStateHolder;
import i1.ObservableValue;

import java.util.List;

import app.functions.NullaryFunction;
import app.functions.QuaternaryFunction;
import app.functions.TernaryFunction;
import app.functions.UnaryFunction;

import m0.ComposableLambdaFactory;

import mk.NullChecks;

import app.format.AppLogger;
import app.format.ScreenLayout;

/**
 * Adds video items to a lazy list. Large screens get rows of several columns; otherwise each video
 * is its own item.
 */
public final class ScopedResponsiveLazyList {

    // Each set bit of mask selects the default value of the matching argument.
    public static void emitVideoList(LazyListScope scope, List videos, FetchStatus fetchStatus,
            boolean showLoadingMoreIndicator, NullaryFunction onReload, String tag,
            boolean showViewCountBlurredOverlays, MutableStateHolder bottomPaddingDpState, UnaryFunction onVideoClick,
            boolean allowTabletLayout, int mask) {
        // Bits 0x20 and 0x100 default their flags to true. Bit 0x40 defaults the padding state to
        // null, which leaves out the padding item.
        if ((mask & 0x20) != 0) {
            showViewCountBlurredOverlays = true;
        }
        MutableStateHolder bottomPadding;
        if ((mask & 0x40) != 0) {
            bottomPadding = null;
        } else {
            bottomPadding = bottomPaddingDpState;
        }
        boolean tabletLayoutAllowed = (mask & 0x100) != 0 ? true : allowTabletLayout;
        NullChecks.checkParameter(videos, "videos");
        NullChecks.checkParameter(fetchStatus, "fetchStatus");
        NullChecks.checkParameter(onReload, "onReload");
        // Logs on every call, so each recomposition of the caller shows up under tag.
        AppLogger.INSTANCE.log("Recomposition", "ScopedResponsiveLazyList." + tag);
        if (tabletLayoutAllowed) {
            ScreenLayout screenLayout = ScreenLayout.INSTANCE;
            // The tablet layout is used when the shorter screen side is at least 600 dp.
            if (Float.compare(Math.min(((DpValue) ((ObservableValue) ScreenLayout.screenWidth).getValue()).value,
                    ((DpValue) ((ObservableValue) ScreenLayout.screenHeight).getValue()).value), 600) >= 0) {
                // The column count is read once and shared by every row built in this call.
                int columns = ((Number) ((ObservableValue) ScreenLayout.columnCount).getValue()).intValue();
                // Error and loading each replace the whole list and return early. No rows,
                // indicator or padding are added then.
                if (fetchStatus == FetchStatus.ERROR) {
                    scope.item("errorView", null, (TernaryFunction) ComposableLambdaFactory.instance(-1730677958, true,
                            new ResponsiveLazyListKt$TabletSize$1(onReload)));
                    return;
                }
                if (fetchStatus == FetchStatus.LOADING) {
                    // Adds three placeholder items, each given the column count.
                    LazyListScope$_CC.items$default(scope, 3, ResponsiveLazyListKt$TabletSize$2.INSTANCE, null,
                            ComposableLambdaFactory.instance(-1052023160, true, new ResponsiveLazyListKt$TabletSize$3(columns)),
                            4, null);
                    return;
                }
                // Each lazy item is one row holding up to columns videos.
                LazyListScope$_CC.items$default(scope, (int) (float) Math.ceil((float) videos.size() / columns),
                        new ResponsiveLazyListKt$TabletSize$4(columns, videos), null,
                        ComposableLambdaFactory.instance(839786636, true,
                                new ResponsiveLazyListKt$TabletSize$5(fetchStatus, columns, videos,
                                        showViewCountBlurredOverlays)),
                        4, null);
                // The row count rounds up: 10 videos in 4 columns give 3 rows, with 2 in the last.
                // An empty list gives no rows. This indicator item is always added, and
                // showLoadingMoreIndicator goes to its content.
                scope.item("loadingMoreIndicator", null,
                        (TernaryFunction) ComposableLambdaFactory.instance(121975541, true,
                                new ResponsiveLazyListKt$TabletSize$6(showLoadingMoreIndicator, columns)));
                // The padding item is added only when a padding state was passed and not defaulted
                // away.
                if (bottomPadding != null) {
                    scope.item("bottomPadding", null,
                            (TernaryFunction) ComposableLambdaFactory.instance(520763619, true,
                                    new ResponsiveLazyListKt$TabletSize$7(bottomPadding)));
                }
                return;
            }
        }
        // Phone layout. It is also used when the tablet layout is not allowed or the shorter side
        // is under 600 dp.
        if (fetchStatus == FetchStatus.ERROR) {
            scope.item("errorView", null, (TernaryFunction) ComposableLambdaFactory.instance(-458569098, true,
                    new ResponsiveLazyListKt$MobileSize$1(onReload)));
        } else if (fetchStatus == FetchStatus.LOADING) {
            ResponsiveLazyListKt$MobileSize$2 loadingKey = ResponsiveLazyListKt$MobileSize$2.INSTANCE;
            ComposableSingletons$ResponsiveLazyListKt singletons = ComposableSingletons$ResponsiveLazyListKt.INSTANCE;
            // Adds three loading placeholders in place of any videos.
            LazyListScope$_CC.items$default(scope, 3, loadingKey, null,
                    ComposableSingletons$ResponsiveLazyListKt.loadingItemContent, 4, null);
        } else {
            ResponsiveLazyListKt$MobileSize$3 itemKey = ResponsiveLazyListKt$MobileSize$3.INSTANCE;
            ResponsiveLazyListKt$MobileSize$$inlined$items$default$1 itemContentType = ResponsiveLazyListKt$MobileSize$$inlined$items$default$1.INSTANCE;
            // One item per video, so an empty list adds no items.
            scope.items(videos.size(),
                    itemKey != null ? new ResponsiveLazyListKt$MobileSize$$inlined$items$default$2(itemKey, videos) : null,
                    new ResponsiveLazyListKt$MobileSize$$inlined$items$default$3(itemContentType, videos),
                    (QuaternaryFunction) ComposableLambdaFactory.instance(-632812321, true,
                            new ResponsiveLazyListKt$MobileSize$$inlined$items$default$4(videos, fetchStatus,
                                    showViewCountBlurredOverlays)));
            // Unlike the tablet layout, the indicator is added only when requested, as two items.
            if (showLoadingMoreIndicator) {
                ResponsiveLazyListKt$MobileSize$5 loadingMoreKey = ResponsiveLazyListKt$MobileSize$5.INSTANCE;
                ComposableSingletons$ResponsiveLazyListKt singletons = ComposableSingletons$ResponsiveLazyListKt.INSTANCE;
                LazyListScope$_CC.items$default(scope, 2, loadingMoreKey, null,
                        ComposableSingletons$ResponsiveLazyListKt.loadingMoreItemContent, 4, null);
            }
            if (bottomPadding != null) {
                scope.item("bottomPadding", null, (TernaryFunction) ComposableLambdaFactory.instance(-1740213506, true,
                        new ResponsiveLazyListKt$MobileSize$6(bottomPadding)));
            }
        }
    }
}
