package app.navigation3

/**
 * The destination that hosts the bottom-navigation tabs, the start of the "home" graph
 * (AnimatedNavGraph, HomeNavGraph); the tabs' own routes are in Route.MainTabs.
 */
object MainTabs {
    const val route = "main_tabs"
}
