package com.garbetor.syc.utils

/** The orientation the app holds the screen in; Unspecified until one is requested. */
enum class DeviceOrientation {
    Unspecified,
    Portrait,
    Landscape,
}
