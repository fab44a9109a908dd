package device

import app.format.ScreenLayout

/** The screen metrics (phone or tablet, columns), under the name the list screens use. */
typealias DeviceInfo = ScreenLayout
