package com.garbetor.syc.presentation.new_home

/** The page's list is fetched again; without force a list already loaded is kept. */
fun RecommendedVideosViewController.reload(force: Boolean = false) = load(forceRefresh = force)

/** The page's list is fetched again; without force a list already loaded for the current sort is kept. */
fun AllVideosViewController.reload(force: Boolean = false) = load(force = force)
