/*
 * Follows the connection state through an observer registered with DeviceManager. Connecting must
 * yield CONNECTING and then CONNECTED. Calling the connection's onServiceDisconnected must yield
 * DISCONNECT. An observer that has been removed must see nothing more. With no service bound, the
 * state has to stay at CONNECTING.
 */
package com.brivavio.system_correlation.sdk

import androidx.lifecycle.Observer
import com.brivavio.system_correlation.sdk.Constants.CONNECTED
import com.brivavio.system_correlation.sdk.Constants.CONNECTING
import com.brivavio.system_correlation.sdk.Constants.DISCONNECT
import com.brivavio.system_correlation.sdk.bean.AIDLInfoBean
import com.brivavio.system_correlation.sdk.type.device.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pda.standin.StandInManager

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @Test
    fun connectsThenDisconnectsAndObserversFollow() {
        val states = mutableListOf<Int>()
        val observer = Observer<AIDLInfoBean> { states += it.state }
        DeviceManager.observe(null, observer)
        states.clear() // the state left by an earlier test

        val initializer = connect(StandInManager())
        // Both states must arrive, in this order, within the single connect call, which includes
        // the looper idle.
        assertEquals(listOf(CONNECTING, CONNECTED), states)
        assertEquals(CONNECTED, DeviceManager.getConnectState())

        // Calling the connection's own callback stands in for the system reporting that the
        // service is gone.
        initializer.serviceConnection.onServiceDisconnected(null)
        idle()
        assertEquals(DISCONNECT, DeviceManager.getConnectState())
        assertEquals(DISCONNECT, states.last())

        DeviceManager.removeObserve(observer)
        connect(StandInManager())
        // The list stays exactly as it was: the removed observer saw none of the second
        // connection's states.
        assertEquals(listOf(CONNECTING, CONNECTED, DISCONNECT), states)
    }

    @Test
    fun staysConnectingWithNoService() {
        noService()
        // Nothing answers the bind intent, so the state never passes CONNECTING.
        connect(null)
        assertEquals(CONNECTING, DeviceManager.getConnectState())
    }
}
