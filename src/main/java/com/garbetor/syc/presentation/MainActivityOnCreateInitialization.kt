package com.garbetor.syc.presentation

/** Awaits the configuration initialization of [MainViewModel]; its result is ignored. */
internal suspend fun initializeMainViewModel(model: MainViewModel) {
    // The caller stays suspended until configuration initialization has completed.
    model.onAppStart()
}
