package com.garbetor.syc.presentation.cart

/** Any one-shot effect a view model sends to its screen. */
typealias SideEffect = app.effect.EffectMarker
