/*
 * Draws the app's five-tab bottom bar in Jetpack Compose and turns tab taps into Navigation
 * back-stack changes. BottomNavigationBar watches the current back-stack entry and the cart state,
 * draws nothing until an entry exists, and builds the navigate callback.
 * BottomNavigationButtonsRow lays out the tabs, marks a tab selected by matching route strings
 * against the current destination's hierarchy, and calls that callback on a tap. Each tap logs,
 * minimizes the audio player and, when the tab is already current, informs NavigationViewModel
 * before navigating with options that save and restore each tab's stack. Only the Library tab
 * waits on a guest-login step before it navigates.
 */
package com.garbetor.syc.presentation.common.views

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import app.effect.CartState
import app.format.AppLogger
import app.navigation3.Route
import com.garbetor.syc.R
import com.garbetor.syc.presentation.audio.audio_player.LocalAudioPlayerViewModel
import com.garbetor.syc.presentation.auth.LocalAuthViewModel
import com.garbetor.syc.presentation.cart.CartViewModel
import com.garbetor.syc.presentation.common.theme.LocalSYTheme
import com.garbetor.syc.presentation.shared.navigation.NavigationViewModel

/**
 * Hosts the bar on a fixed light background and owns all navigation side effects, so
 * BottomNavigationButtonsRow only reports which Route was tapped.
 */
@SuppressLint("ResourceType")
@Composable
fun BottomNavigationBar(
    navController: NavController,
    cartViewModel: CartViewModel,
    navigationViewModel: NavigationViewModel
) {
    // Reading this State during composition makes the bar recompose whenever the back stack
    // changes, which keeps the selected tab in step with navigation.
    val navBackStackEntryState = navController.currentBackStackEntryAsState()
    // The cart state is collected here so that each emission from the view model's container
    // recomposes the bar.
    val cartState = cartViewModel.container.stateFlow.collectAsState().value

    // Until the NavController has a current entry, for example before its graph is set, nothing is
    // drawn. This also guarantees the non-null entry that BottomNavigationButtonsRow asserts with
    // !!.
    if (navBackStackEntryState.value == null) return

    // CompositionLocal.current can only be read in composable code, so the player view model is
    // captured here for the non-composable click lambda below.
    val audioPlayerViewModel = LocalAudioPlayerViewModel.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        color = Color(0xFFF2F0EE),
    ) {
        // Runs on every tab tap, in this order: log the current and target routes, minimize the
        // player, report a reselect, then navigate.
        BottomNavigationButtonsRow(navBackStackEntryState, cartState, onNavigate = { destination ->
            AppLogger.log("${navController.currentDestination?.route} / ${destination.route}", "BottomNav")
            audioPlayerViewModel.minimize()
            val currentRoute = navController.currentDestination?.route

            if (currentRoute == destination.route) {
                // Only a tap on the tab that is already shown reaches the view model. The navigate
                // call below still runs afterwards.
                navigationViewModel.handleNavigation(destination.route)
            }

            navController.navigate(destination.route) {
                // Pops every destination above the graph's start destination, so switching tabs
                // never stacks one tab on top of another.
                popUpTo(navController.graph.findStartDestination().id) {
                    // Saves the back stack of the tab being left, so its nested screens can come
                    // back later.
                    saveState = true
                }
                // Stops a second copy of the target from being pushed when it is already on top,
                // for example when the current tab is tapped again.
                launchSingleTop = true
                // Restores any stack saved for the target tab by an earlier saveState, so
                // returning to a tab shows the screen where the user left it.
                restoreState = true
            }
        })
    }
}

/**
 * Purely presentational: it builds five tab buttons and reports taps through onNavigate.
 * Precondition: navBackStackEntryState.value must be non-null, or the !! below throws a
 * NullPointerException. BottomNavigationBar ensures this with its early return.
 */
@Composable
fun BottomNavigationButtonsRow(
    navBackStackEntryState: State<NavBackStackEntry?>,
    cartViewModelState: CartState,
    onNavigate: (Route) -> Unit,
) {
    // Its destination, and that destination's parent graphs, decide which tab is selected.
    val currentDestination = navBackStackEntryState.value!!.destination
    val mediumIconSize = 25.dp

    // One size is shared by every tab label so all five tabs look the same.
    val fontSize = 11.sp
    // BoxWithConstraints gives access to the width left after the padding, which the row width
    // calculation below needs.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        // The density is used to convert the pixel constraint into dp so it can be compared with
        // the 400dp cap.
        val density = LocalDensity.current
        // The row never gets wider than 400dp, even on large screens
        val maxRowWidth = 400.dp
        // Takes the smaller of the available width and the cap. Example: maxWidth 990px at density
        // 3 is 330dp, so rowWidth is 330dp; maxWidth 1800px at density 2 is 900dp, so rowWidth is
        // 400dp. requiredWidthIn then pins the row between rowWidth and 400dp, and the row is
        // centred inside the box.
        val rowWidth = minOf(with(density) { constraints.maxWidth.toDp() }, maxRowWidth)
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .requiredWidthIn(min = rowWidth, max = maxRowWidth),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Home tab's filled icon is drawn in its own colours, while its outline icon is
            // tinted with the theme's tint colour.
            SYCIconButton(
                text = stringResource(R.string.tab_home),
                icon = {
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_home_fill),
                        contentDescription = null,
                    )
                },
                outlineIcon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_home),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            // BlendModeColorFilter exists only from API 29. SRC_IN keeps the
                            // drawable's alpha shape and paints it entirely in the tint colour.
                            android.graphics.BlendModeColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            // Below API 29, PorterDuffColorFilter with the matching SRC_IN mode
                            // gives the same result as the branch above.
                            android.graphics.PorterDuffColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                onClick = { onNavigate(Route.MainTabs.HomeTab.INSTANCE) },
                selected = currentDestination.hierarchy.any {
                    // hierarchy holds the current destination and all of its enclosing graphs, so
                    // a nested screen inside a graph routed "home" still highlights this tab. The
                    // comparison is a plain string match against this literal.
                    it.route == "home"
                },
                enabled = true,
                fontSize = fontSize
            )

            // Unlike the other tabs, Discover tints both icons: the filled one with the theme
            // accent and the outline one with the tint colour.
            SYCIconButton(
                text = stringResource(R.string.tab_discover),
                icon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_discover_filled),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            // The accent colour marks the selected Discover icon. The same API 29
                            // split as above applies.
                            android.graphics.BlendModeColorFilter(
                                colors.accent.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            android.graphics.PorterDuffColorFilter(
                                colors.accent.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                outlineIcon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_discover),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            android.graphics.BlendModeColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            android.graphics.PorterDuffColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                onClick = { onNavigate(Route.MainTabs.DiscoverTab.INSTANCE) },
                selected = currentDestination.hierarchy.any {
                    // Selected when any destination or enclosing graph has the exact route string
                    // "discover".
                    it.route == "discover"
                },
                enabled = true,
                fontSize = fontSize
            )

            // The Audio tab's filled icon is drawn in its own colours; only the outline icon is
            // tinted.
            SYCIconButton(
                text = stringResource(R.string.audio),
                icon = {
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.ic_audio_filled),
                        contentDescription = null,
                    )
                },
                outlineIcon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.ic_audio),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            android.graphics.BlendModeColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            android.graphics.PorterDuffColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                onClick = { onNavigate(Route.MainTabs.AudioTab.INSTANCE) },
                selected = currentDestination.hierarchy.any {
                    // The highlight depends on the string "audio" matching a route in the
                    // hierarchy, not on Route.MainTabs.AudioTab.
                    it.route == "audio"
                },
                enabled = true,
                fontSize = fontSize
            )

            // Read during composition because the Library click lambda cannot read a
            // CompositionLocal.
            val authViewModel = LocalAuthViewModel.current
            SYCIconButton(
                text = stringResource(R.string.tab_library),
                icon = {
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_bookmark_fill),
                        contentDescription = null,
                    )
                },
                outlineIcon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_bookmark),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            android.graphics.BlendModeColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            android.graphics.PorterDuffColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                onClick = {
                    authViewModel.guestLoginIfNeeded {
                        // Navigation happens only inside the callback passed to
                        // guestLoginIfNeeded, so the Library tab opens only when that callback
                        // runs. The other four tabs navigate straight away.
                        onNavigate(Route.MainTabs.LibraryTab.INSTANCE)
                    }
                },
                selected = currentDestination.hierarchy.any {
                    // Selected when "library" matches the current destination or one of its parent
                    // graphs.
                    it.route == "library"
                },
                enabled = true,
                fontSize = fontSize
            )

            // The Me tab follows the Home pattern: an untinted filled icon and a tinted outline
            // icon.
            SYCIconButton(
                text = stringResource(R.string.tab_me),
                icon = {
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_person_fill),
                        contentDescription = null,
                    )
                },
                outlineIcon = {
                    val colors = LocalSYTheme.current
                    Image(
                        modifier = Modifier.size(mediumIconSize),
                        painter = painterResource(id = R.drawable.icon_person),
                        contentDescription = null,
                        colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                            android.graphics.BlendModeColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.BlendMode.SRC_IN
                            ).asComposeColorFilter()
                        } else {
                            android.graphics.PorterDuffColorFilter(
                                colors.tint.toArgb(),
                                android.graphics.PorterDuff.Mode.SRC_IN
                            ).asComposeColorFilter()
                        }
                    )
                },
                onClick = { onNavigate(Route.MainTabs.MeTab.INSTANCE) },
                selected = currentDestination.hierarchy.any {
                    // This is the last tab. The selection check works like the others and compares
                    // against the literal "me".
                    it.route == "me"
                },
                enabled = true,
                fontSize = fontSize
            )
        }
    }
}

/**
 * The tab button as the bar names its parts: the filled [icon] shows while [selected], the
 * [outlineIcon] otherwise (SYCIconButton's iconActive and iconInactive).
 */
@Composable
private fun SYCIconButton(
    text: String,
    icon: @Composable () -> Unit,
    outlineIcon: @Composable () -> Unit,
    onClick: () -> Unit,
    selected: Boolean,
    enabled: Boolean,
    fontSize: TextUnit,
) = SYCIconButton(
    text = text,
    iconActive = icon,
    iconInactive = outlineIcon,
    onClick = onClick,
    active = selected,
    enabled = enabled,
    fontSize = fontSize
)
