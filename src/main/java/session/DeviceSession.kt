package session

/** The device id that the HTTP interceptors send in the X-Cdk-Dsid header, once ready. */
object DeviceSession {
    @Volatile
    @JvmStatic
    var ready: Boolean = false

    @Volatile
    @JvmStatic
    var deviceId: String = ""

    /** The value of the x-cdk-dsid header: the device id. */
    @JvmStatic
    val dsidHeaderValue: String
        get() = deviceId
}
