package payments.zomato.upibind.utils

/** The device as the UPI flows and their callers identify it. */
object DeviceUtils {

    /** The id this install binds its UPI account with (the same one as [UpiUtils.getDeviceId]). */
    @JvmStatic
    fun getDeviceId(): String = UpiUtils.getDeviceId()
}
