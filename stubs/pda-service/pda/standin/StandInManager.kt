// Stand-in for the PDA's system service (action brivavio.pda.service in package
// com.brivavio.system_correlation), which runs on the device and is not here. It is compiled
// for the tests and the example only, and answers each call from its own state.
package pda.standin

import aidl.IManager
import android.os.IBinder

/**
 * The root binder that the service hands to AIDLInitializer's connection.
 */
class StandInManager(
    val device: StandInDevice = StandInDevice(),
    val cameraScan: StandInCameraScan = StandInCameraScan(),
    val rfid: StandInRfidReader = StandInRfidReader(emptyList()),
) : IManager.Stub() {
    override fun getDeviceManager(): IBinder = device

    override fun getCameraScanManager(): IBinder = cameraScan

    override fun getRFIDManager(): IBinder = rfid
}
