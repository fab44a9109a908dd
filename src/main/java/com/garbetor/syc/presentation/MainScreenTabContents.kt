/*
 * Supplies the composables that the main screen's tab routes render, plus the payment page. Each
 * tab looks up its nested NavHostController in the map by its route key, falling back to a
 * remembered controller. It then wraps its page in TabContentFrame, which installs the shared
 * ViewModelStoreOwner and turns pixel insets into padding. The me tab also builds a sign-out
 * callback that resets other tabs' view models before signing out. The payment content renders a
 * remembered PaymentRoute on the controller's current back stack entry.
 */
package com.garbetor.syc.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garbetor.syc.presentation.audio.AudioPage
import com.garbetor.syc.presentation.audio.AudioPageViewModel
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.auth.AuthViewModel
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.cart.views.CartScreen
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.discover.search.search_titles.SearchTitlesViewModel
import com.garbetor.syc.presentation.discover2.DiscoverPage
import com.garbetor.syc.presentation.discover2.DiscoverPageViewModel
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.library.LibraryViewModel
import com.garbetor.syc.presentation.library.history.WatchHistoryVideosViewModel
import com.garbetor.syc.presentation.library.purchases.PurchasedProductsViewModel
import com.garbetor.syc.presentation.library.views.LibraryPage
import com.garbetor.syc.presentation.me.views.MePage
import com.garbetor.syc.presentation.new_home.HomeViewModel
import com.garbetor.syc.presentation.shared.shareddata.video_timestamps.VideoTimestampsViewModel
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import kotlinx.coroutines.CoroutineScope

// The tab contents of MainScreenNavGraph, built like HomeContent: the tab's nested controller (the
// one kept under the tab's route, else a remembered one), the shared view-model store, and the
// system bars' insets (pixels) kept clear around the tab's page.

/** A tab's page over the shared view-model store, clear of the system bars' insets (pixels). */
@Composable
internal fun TabContentFrame(
    storeOwner: ViewModelStoreOwner,
    topInset: Int,
    bottomInset: Int,
    content: @Composable () -> Unit,
) {
    // Insets arrive in pixels and density converts them to dp: a 72 px top inset on a screen of
    // density 3.0 becomes 24.dp of top padding.
    val density = LocalDensity.current
    // With storeOwner provided as LocalViewModelStoreOwner, view models the page obtains through
    // viewModel() or hiltViewModel() resolve against this shared store instead of the nearest
    // navigation entry.
    CompositionLocalProvider(LocalViewModelStoreOwner provides storeOwner) {
        // fillMaxSize comes before padding, so the box takes the whole slot and the page lays out
        // only in the area left between the two insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = with(density) { topInset.toDp() },
                    bottom = with(density) { bottomInset.toDp() },
                )
        ) {
            // The content is called inside both the provider and the box, so it sees the shared
            // store owner and the padded constraints together.
            content()
        }
    }
}

/**
 * Discover tab, the only tab that also hands the search titles view model to its page.
 */
@Composable
fun DiscoverContent(
    backStackEntries: Map<String, NavHostController>,
    storeOwner: ViewModelStoreOwner,
    discoverPageViewModel: DiscoverPageViewModel,
    landingPageViewModel: LandingPageViewModel,
    searchTitlesViewModel: SearchTitlesViewModel,
    scrollOffset: MutableState<Float>,
    topInset: Int,
    bottomInset: Int,
) {
    // If the map holds no controller under "discover", rememberNavController creates one. That
    // controller survives recomposition of this call, but it is not the instance stored in the
    // map.
    val navController = backStackEntries["discover"] ?: rememberNavController()
    TabContentFrame(storeOwner, topInset, bottomInset) {
        DiscoverPage(navController, discoverPageViewModel, landingPageViewModel, searchTitlesViewModel, scrollOffset)
    }
}

/**
 * Audio tab, built like the others, with "audio" as its key.
 */
@Composable
fun AudioContent(
    backStackEntries: Map<String, NavHostController>,
    storeOwner: ViewModelStoreOwner,
    audioPageViewModel: AudioPageViewModel,
    landingPageViewModel: LandingPageViewModel,
    scrollOffset: MutableState<Float>,
    topInset: Int,
    bottomInset: Int,
) {
    val navController = backStackEntries["audio"] ?: rememberNavController()
    TabContentFrame(storeOwner, topInset, bottomInset) {
        AudioPage(navController, audioPageViewModel, landingPageViewModel, scrollOffset)
    }
}

/** The me tab; [bottomPadding] (pixels) is kept clear under the page besides the bottom inset. */
@Composable
fun MeContent(
    backStackEntries: Map<String, NavHostController>,
    storeOwner: ViewModelStoreOwner,
    cameraViewModel: CameraViewModel,
    authViewModel: AuthViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    homeViewModel: HomeViewModel,
    discoverPageViewModel: DiscoverPageViewModel,
    audioPageViewModel: AudioPageViewModel,
    scrollOffset: MutableState<Float>,
    onClose: () -> Unit,
    landingPageViewModel: LandingPageViewModel,
    topInset: Int,
    bottomPadding: Int,
    bottomInset: Int,
) {
    // The controller under "me" drives MePage's own navigation; without one in the map, a
    // remembered controller is used.
    val navController = backStackEntries["me"] ?: rememberNavController()
    // Signing out first closes the players and clears the other tabs, as the me destination does.
    val onSignOut: () -> Unit = remember(audioPlayerViewModel, videoPostDetailViewModel, homeViewModel, discoverPageViewModel, audioPageViewModel, authViewModel) {
        {
            // Playback stops first, audio and then video. Next the home, discover and audio tab
            // models are reset. Sign-out runs last. The lambda is rebuilt only when one of the six
            // keyed view models is replaced.
            audioPlayerViewModel.close()
            videoPostDetailViewModel.closeVideo()
            homeViewModel.reset()
            discoverPageViewModel.clearData()
            audioPageViewModel.reset()
            authViewModel.signOut()
        }
    }
    // The extra padding adds to the bottom inset: with bottomInset 48 and bottomPadding 56, the
    // page keeps 104 px clear at the bottom.
    TabContentFrame(storeOwner, topInset, bottomInset + bottomPadding) {
        // scrollOffset goes in as offsetState and onClose as refreshPage, so the caller's close
        // callback is what the page calls to refresh.
        MePage(
            cameraViewModel = cameraViewModel,
            authViewModel = authViewModel,
            onSignOut = onSignOut,
            navController = navController,
            offsetState = scrollOffset,
            refreshPage = onClose,
            landingPageViewModel = landingPageViewModel
        )
    }
}

/**
 * Library tab. LibraryPage takes its nine arguments positionally, so the order below must follow
 * its parameter list.
 */
@Composable
fun LibraryContent(
    backStackEntries: Map<String, NavHostController>,
    storeOwner: ViewModelStoreOwner,
    libraryViewModel: LibraryViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    cartViewModel: CartViewModel,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    watchHistoryVideosViewModel: WatchHistoryVideosViewModel,
    videoTimestampsViewModel: VideoTimestampsViewModel,
    scrollOffset: MutableState<Float>,
    landingPageViewModel: LandingPageViewModel,
    topInset: Int,
    bottomInset: Int,
) {
    // Key "library"; a missing entry falls back to a remembered controller.
    val navController = backStackEntries["library"] ?: rememberNavController()
    TabContentFrame(storeOwner, topInset, bottomInset) {
        LibraryPage(
            libraryViewModel, videoPostDetailViewModel, cartViewModel, purchasedProductsViewModel,
            watchHistoryVideosViewModel, videoTimestampsViewModel, navController, scrollOffset,
            landingPageViewModel
        )
    }
}

/**
 * Cart page. Here storeOwner comes before the controller map, the reverse of the other tab
 * composables.
 */
@Composable
fun CartContent(
    storeOwner: ViewModelStoreOwner,
    backStackEntries: Map<String, NavHostController>,
    cartViewModel: CartViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    scrollOffset: MutableState<Float>,
    landingPageViewModel: LandingPageViewModel,
    bottomInset: Int,
) {
    // The cart looks up its controller under "cart", which is not a bottom-tab key in
    // IsAtRootOfCurrentTab.
    val navController = backStackEntries["cart"] ?: rememberNavController()
    // A top inset of 0 means only the bottom inset is reserved for this page.
    TabContentFrame(storeOwner, 0, bottomInset) {
        CartScreen(
            cartViewModel, navController, videoPostDetailViewModel, bottomPadding = scrollOffset,
            landingPageViewModel = landingPageViewModel
        )
    }
}

/**
 * The payment page (PaymentRoute) on [currentEntry]'s current back stack entry. The scope a
 * destination's content gets is navigation-compose's AnimatedContentScope, which PaymentRoute takes.
 */
@Composable
fun AnimatedVisibilityScope.PaymentContent(
    cartViewModel: CartViewModel,
    currentEntry: NavHostController,
    purchasedProductsViewModel: PurchasedProductsViewModel,
    videoPostDetailViewModel: VideoPostDetailViewModel,
    coroutineScope: CoroutineScope,
    toastController: ToastViewController,
) {
    // Nothing is drawn while the controller has no current back stack entry.
    val entry = currentEntry.currentBackStackEntry ?: return
    // Keyed only on the controller, so a PaymentRoute is built once per controller and reused; a
    // change in the other five arguments alone does not rebuild it.
    val route = remember(currentEntry) {
        PaymentRoute(
            cartViewModel, currentEntry, purchasedProductsViewModel, videoPostDetailViewModel,
            coroutineScope, toastController
        )
    }
    // The receiver is cast because PaymentRoute's invoke takes an AnimatedContentScope along with
    // the entry.
    route(this as AnimatedContentScope, entry)
}
