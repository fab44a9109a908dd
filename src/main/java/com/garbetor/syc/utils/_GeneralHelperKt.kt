/*
 * Compose helpers that react to LiveData and scroll state, host a composable in its own NavHost
 * with a private ViewModel store, and handle JSON, keyboard and color conversion.
 * viewWithComposableScopedViewModel builds a saveable NavHostController, derives a route from an
 * id and arguments, and provides a ViewModelStoreHolder around a one-destination NavHost. Its
 * cleanup runs from a DisposableEffect when the call leaves composition. The scroll checks feed
 * derivedStateOf wrappers, so readers update only when the Boolean answer flips.
 */
@file:JvmName("_GeneralHelperKt")

package com.garbetor.syc.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.garbetor.syc.presentation.common.views.CollapsableLayout3State
import com.google.accompanist.pager.PagerState
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.format.AppLogger
import app.format.ObserverRemover
import app.format.PopBackStackAction
import app.format.ViewModelStoreHolder
import kotlinx.coroutines.flow.collect

/**
 * Registers an Observer on liveData under the current lifecycle owner. The ObserverRemover, built
 * from the same liveData and observer, is the effect's disposal result, so it runs when liveData
 * changes or the call leaves composition.
 */
@Composable
fun <T> LiveDataObserve(liveData: LiveData<T>, onData: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(liveData) {
        val observer = Observer<T> { value -> onData(value) }

        liveData.observe(lifecycleOwner, observer)
        ObserverRemover(liveData, observer)
    }
}

/**
 * Returns true once the content has moved from its start. Lazy states count as scrolled only when
 * they have visible items and either the first visible index or its offset is above zero.
 */
fun ScrollableState.hasScrolled(): Boolean {
    return when (val scrollingStateRefObj = this) {
        is LazyListState -> {
            if (scrollingStateRefObj.layoutInfo.visibleItemsInfo.isEmpty()) return false
            scrollingStateRefObj.firstVisibleItemIndex > 0 || scrollingStateRefObj.firstVisibleItemScrollOffset > 0
        }

        is LazyGridState -> {
            if (scrollingStateRefObj.layoutInfo.visibleItemsInfo.isEmpty()) return false
            scrollingStateRefObj.firstVisibleItemIndex > 0 || scrollingStateRefObj.firstVisibleItemScrollOffset > 0
        }

        is LazyStaggeredGridState -> {
            if (scrollingStateRefObj.layoutInfo.visibleItemsInfo.isEmpty()) return false
            scrollingStateRefObj.firstVisibleItemIndex > 0 || scrollingStateRefObj.firstVisibleItemScrollOffset > 0
        }

        is CollapsableLayout3State -> {
            // Scrolled unless both the offset is zero and isScrolled is false. For example, offset
            // 0 with isScrolled true still gives true.
            !(scrollingStateRefObj.offset.value == 0 && !scrollingStateRefObj.isScrolled.value)
        }

        is ScrollState -> {
            scrollingStateRefObj.value > 0
        }

        else -> {
            // Any other ScrollableState type is reported as not scrolled.
            false
        }
    }
}

/**
 * Hosts composable as the only destination of a private NavHost, so ViewModels created inside it
 * belong to storeHolder. Those ViewModels are dropped by PopBackStackAction when the call leaves
 * composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun viewWithComposableScopedViewModel(
    onDispose: (() -> Unit)? = null,
    onPopped: (() -> Unit)? = null,
    arguments: List<Pair<NamedNavArgument, String>>? = null,
    id: Any? = null,
    composable: @Composable (NavBackStackEntry) -> Unit,
) {
    // The factory is shared by the initial build and the Saver's restore, so both controllers get
    // the same navigators. NavHost needs the ComposeNavigator for composable destinations.
    val createNavController = remember {
        { context: Context ->
            NavHostController(context).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
            }
        }
    }
    val context = LocalContext.current
    // The saved back stack is dropped on restore, so the controller starts again from its root
    val navController = rememberSaveable(
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = {
                val controller = createNavController(context)
                it.remove("android-support-nav:controller:backStack")
                controller.restoreState(it)
                controller
            }
        )
    ) { createNavController(context) }

    val argList = arguments?.map { it.first }

    // Route pattern with a placeholder for every argument
    val mainRoute = remember(navController, id) {
        // With id "p" and arguments userId and tab, the pattern becomes
        // "p.root?userId={userId}&tab={tab}". Without an id, the controller's hash code is the
        // prefix.
        var pattern = "${id ?: navController.hashCode()}.root"
        if (!arguments.isNullOrEmpty()) {
            pattern += "?"
            for (arg in arguments) {
                pattern += "${arg.first.name}={${arg.first.name}}"
                if (arguments.indexOf(arg) < arguments.size - 1) pattern += "&"
            }
        }
        pattern
    }

    // Route with the placeholders replaced by the argument values
    val route = remember(navController, id) {
        // Continuing the example with values "42" and "info", the route becomes
        // "p.root?userId=42&tab=info". Both routes are recomputed only when navController or id
        // change, not when the argument values change.
        arguments?.fold(mainRoute) { acc, arg ->
            acc.replace("{${arg.first.name}}", arg.second)
        } ?: mainRoute
    }

    // A new holder, and so a fresh set of ViewModels, is created whenever id changes.
    val storeHolder = remember(id) { ViewModelStoreHolder() }
    // Keyed on Unit, so it runs once per entry into composition; on leaving, onDispose runs and
    // then the PopBackStackAction.
    DisposableEffect(Unit) {
        val popAction = PopBackStackAction(
            navController,
            mainRoute,
            onPopped,
            storeHolder
        )
        this.onDispose {
            onDispose?.invoke()
            popAction.dispose()
        }
    }

    // NavHost takes its ViewModel store from LocalViewModelStoreOwner, so providing storeHolder
    // here ties the back stack entries' ViewModels to it instead of to the enclosing owner.
    CompositionLocalProvider(LocalViewModelStoreOwner provides storeHolder) {
        NavHost(
            navController = navController,
            startDestination = mainRoute
        ) {
            this.composable(
                route = mainRoute,
                arguments = argList ?: listOf()
            ) {
                composable(it)
            }
        }
    }


    // The start destination is the placeholder pattern. When arguments were filled in, the
    // concrete route is pushed on top so the destination receives real values. With no arguments
    // the two routes are equal and nothing is pushed.
    LaunchedEffect(route) {
        if (route != mainRoute) navController.navigate(route)
    }

}


@Composable
fun PagerState.OnPageChanged(callback: suspend (Int) -> Unit) {
    // snapshotFlow emits the current page at once and then only on distinct changes. Collection is
    // sequential, so a slow callback delays the next page. The effect restarts only for a
    // different PagerState instance.
    LaunchedEffect(this) {
        snapshotFlow { this@OnPageChanged.currentPage }.collect { page ->
            callback(page)
        }
    }
}

@Composable
fun <T> SafeObserve(liveData: LiveData<T>?, onData: (T) -> Unit) {
    if (liveData != null) LiveDataObserve(liveData, onData = onData)
}

/**
 * Unwraps baseContext until an Activity is found. For example, a theme wrapper around an Activity
 * yields that Activity, while a wrapper chain that ends in a non-wrapper context yields null.
 */
fun Context.findActivity(): Activity? {
    var context1: Context = this
    while (context1 is ContextWrapper) {
        if (context1 is Activity) {
            return context1
        }
        context1 = context1.baseContext
    }
    return null
}


fun getJsonElement(json: JsonObject?, key: String?): JsonElement? {
    return JsonObject::class.java.run {
        // The inline run lets this return exit the whole function. A null json, a missing key and
        // an explicit JSON null all give null.
        val v = json?.get(key) ?: return null

        if (v is JsonNull) return null

        return@run (v)
    }
}


fun getJsonString(json: JsonObject?, key: String?): String? {
    return JsonObject::class.java.run {
        val v = json?.get(key) ?: return null

        if (v is JsonNull) return null

        // Primitives convert to text, so a number 5 gives "5". Objects and arrays throw from
        // asString, which is caught here and turned into null.
        return@run try {
            v.asString
        } catch (e: Exception) {
            null
        }
    }
}

fun Context.hideKeyboard() {

    // Returns silently when the context has no Activity behind it.
    val activity = findActivity() ?: return;
    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus

    // If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(activity)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}


/**
 * Both branches are evaluated before the call, unlike an inline if expression.
 */
fun <T> selectIf(self: Boolean, _true: T, _false: T): T = if (self) _true else _false


fun LazyListState.hasLazyListScrolled(): Boolean {
    // when(true) takes the first branch whose condition holds, so an empty layout is checked
    // before the index and offset.
    return when (true) {
        layoutInfo.visibleItemsInfo.isEmpty() -> false
        else -> firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0
    }
}

/**
 * derivedStateOf recomputes on every scroll but notifies readers only when the result changes
 * between false and true.
 */
@Composable
fun LazyListState.scrolledState(): State<Boolean> =
    remember(this) { derivedStateOf { hasLazyListScrolled() } }


@Composable
fun ScrollableState.scrolledState(): State<Boolean> = remember(this) {
    derivedStateOf { hasScrolled() }
}

fun colorToHex(color: Long): String {
    // toHexString drops leading zeros, so padStart restores eight digits. The slice then removes
    // the two alpha digits: 0xFF00FF00 gives "ff00ff00" and then "#00ff00", and 0x000000FF gives
    // "000000ff" and then "#0000ff".
    val hexString = Integer.toHexString(Color(color.toULong()).toArgb()).padStart(8, '0')
    AppLogger.logDebug("toHex", "#" + hexString.slice(2..<hexString.length))
    return "#" + hexString.slice(2..<hexString.length)
}
