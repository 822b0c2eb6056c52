package com.brivavio.system_correlation.sdk

import aidl.IManager
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.alibaba.fastjson.JSON
import com.brivavio.system_correlation.sdk.type.rfid.UniappRfidModule
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pda.standin.StandInManager
import pda.standin.StandInRfidReader
import pda.standin.Tag

@RunWith(RobolectricTestRunner::class)
class UniappRfidModuleTest {
    private val module = UniappRfidModule()
    private val epc = "[48,0,18,52]"
    private val password = "[0,0,0,1]"
    private val killPassword = "[0,0,0,9]"

    /** The service as the app reaches it from its own process: reader calls go through IRFID's proxy. */
    private fun connectReader() {
        val service = StandInManager(
            rfid = StandInRfidReader(
                listOf(Tag(byteArrayOf(48, 0, 18, 52), mapOf(3 to ByteArray(8)), byteArrayOf(0, 0, 0, 1), byteArrayOf(0, 0, 0, 9)))
            )
        )
        // The wrapping Binder does not attach an interface, so asInterface finds no local object
        // and builds a proxy. Each call is then parcelled and goes through onTransact, as it would
        // across processes.
        connect(object : IManager.Stub() {
            override fun getDeviceManager(): IBinder = service.device
            override fun getCameraScanManager(): IBinder = service.cameraScan
            override fun getRFIDManager(): IBinder = object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = service.rfid.onTransact(code, data, reply, flags)
            }
        })
    }

    /** The EPCs of each inventory round that reached JavaScript. */
    private fun JsFunction.rounds() = received.map { round -> JSON.parseArray(round as String).map { JSON.parseObject(it.toString()).getString("idString") } }

    @Test
    fun readerSetup() {
        connectReader()
        assertTrue(module.setPower(26f))
        assertEquals(26f, module.getPower())
        assertFalse(module.setPower(99f))
        assertEquals(26f, module.getPower())
        assertFalse(module.setRegion("NOWHERE"))

        // With the state set to disconnected, the module must return -1 for the power and an empty
        // string for the region.
        noService()
        assertEquals(-1f, module.getPower())
        assertEquals("", module.getRegion())
    }

    @Test
    fun everyInventoryRoundReachesJavaScript() {
        connectReader()
        val js = JsFunction()
        assertTrue(module.setInventoryCallbackListener(js))
        // JsFunction stops recording after invoke. Two recorded rounds therefore mean each round
        // reached the function while it was kept alive.
        module.inventoryOnce(100)
        module.inventoryOnce(100)
        assertEquals(listOf(listOf("30001234"), listOf("30001234")), js.rounds())
    }

    @Test
    fun tagMemory() {
        connectReader()
        // Word address 0 with 4 bytes writes bytes 0..3 of the 8-byte user bank.
        assertTrue(module.writeTagData(epc, password, 3, 0, 4, "[1,2,3,4]"))
        assertEquals("[1,2,3,4]", module.readTagData(epc, password, 3, 0, 4, "[0,0,0,0]"))
        // Block addresses count words: address 2 is byte 4, and length 1 is 2 bytes, so 5 and 6 go
        // to bytes 4 and 5.
        assertTrue(module.blockWriteTagData(epc, password, 3, 2, 1, "[5,6]"))
        // This zeroes one word, bytes 0 and 1.
        assertTrue(module.blockEraseTagData(epc, password, 3, 0, 1))
        // A password that does not match makes the write fail.
        assertFalse(module.writeTagData(epc, "[9,9,9,9]", 3, 0, 4, "[1,2,3,4]"))
        // The JSON literal null must end as an empty string rather than an exception.
        assertEquals("", module.readTagData("null", password, 3, 0, 4, "[0,0,0,0]"))
        // Malformed JSON is not caught: Gson's JsonSyntaxException must reach the caller.
        assertThrows(JsonSyntaxException::class.java) { module.readTagData("[48,", password, 3, 0, 4, "[0]") }
        assertTrue(module.lockTag(epc, password, 3))
        // The bank locked above now refuses the write, even with the right password.
        assertFalse(module.writeTagData(epc, password, 3, 0, 4, "[1,2,3,4]"))

        assertTrue(module.killTag(epc, killPassword))
        val js = JsFunction()
        module.setInventoryCallbackListener(js)
        module.inventoryOnce(100)
        // Once the only tag is killed, the round still arrives, as an empty list.
        assertEquals(listOf(emptyList<String>()), js.rounds())
    }
}
