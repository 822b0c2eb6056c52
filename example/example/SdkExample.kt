package example

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.startup.AppInitializer
import com.brivavio.system_correlation.sdk.Constants
import com.brivavio.system_correlation.sdk.initializer.AIDLInitializer
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanConstants.CAMERA_SCAN_MODE_ZXING
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanManager
import com.brivavio.system_correlation.sdk.type.device.DeviceManager
import com.brivavio.system_correlation.sdk.type.device.UniappDeviceModule
import com.brivavio.system_correlation.sdk.type.rfid.UniappRfidModule
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pda.standin.StandInDevice
import pda.standin.StandInManager
import pda.standin.StandInRfidReader
import pda.standin.Tag

/** A camera frame as the scanner reads it: one luminance byte a pixel. */
fun Bitmap.luminance(): ByteArray {
    // getPixels with a stride of width packs the rows one after another, so pixel (x, y) lands at
    // index y * width + x.
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // The weights add up to 1000, so the result stays in 0..255. A red pixel (255, 0, 0) gives 76;
    // white gives 255, which toByte stores as -1 with the same eight bits.
    return ByteArray(pixels.size) {
        val c = pixels[it]
        ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
    }
}

/**
 * Runs the SDK as an app and a uni-app page would, against the stand-in PDA service:
 * mvn -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        // The host's part: the PDA service answers the SDK's intent, androidx.startup starts the SDK.
        val app = RuntimeEnvironment.getApplication()
        // Both tags carry an 8-byte user bank 3, access passwords 0,0,0,1 and 0,0,0,2, and kill
        // password 0,0,0,9. An EPC of 0x30,0,0,1 is what the JSON string "[48,0,0,1]" names
        // further down.
        val tags = listOf(
            Tag(byteArrayOf(0x30, 0x00, 0x00, 0x01), mapOf(3 to ByteArray(8)), byteArrayOf(0, 0, 0, 1), byteArrayOf(0, 0, 0, 9)),
            Tag(byteArrayOf(0x30, 0x00, 0x00, 0x02), mapOf(3 to ByteArray(8)), byteArrayOf(0, 0, 0, 2), byteArrayOf(0, 0, 0, 9)),
        )
        val service = StandInManager(StandInDevice(listOf("com.example.legacy")), rfid = StandInRfidReader(tags))
        // Robolectric hands this binder to whoever binds with an intent equal to AIDLInitializer's
        // intent. The ComponentName is what onServiceConnected receives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            AIDLInitializer().intent, ComponentName("com.brivavio.system_correlation", "PdaService"), service
        )
        AppInitializer.getInstance(app).initializeComponent(AIDLInitializer::class.java)
        // Robolectric delivers the bind result through the main looper. Until it has run, the
        // state is not yet CONNECTED.
        shadowOf(Looper.getMainLooper()).idle()
        val state = DeviceManager.getConnectState()
        // Any other state, DISCONNECT for one, is missing from this map and prints as null.
        println("connection: " + mapOf(Constants.CONNECTED to "CONNECTED", Constants.CONNECTING to "CONNECTING")[state])

        // Android: the managers.
        println("DeviceManager.getPdaModel() = ${DeviceManager.getPdaModel()}")
        println("DeviceManager.homeKeyEnable(false) = ${DeviceManager.homeKeyEnable(false)}")
        println("DeviceManager.setSystemTime(1700000000000) = ${DeviceManager.setSystemTime(1_700_000_000_000)}")
        val qr = CameraScanManager.encode("hello from the PDA", "QR_CODE", 240, 240, null)!!
        println("CameraScanManager.encode(...) = ${qr.width}x${qr.height} bitmap")
        println("CameraScanManager.init(ZXING) = ${CameraScanManager.init(CAMERA_SCAN_MODE_ZXING, qr.width, qr.height)}")
        // luminance yields exactly one byte for each pixel, so the frame matches the size passed
        // to init.
        println("CameraScanManager.decode(frame) = ${CameraScanManager.decode(qr.luminance())}")

        // uni-app: the modules, with a callback standing for a JavaScript function.
        fun js(name: String) = object : UniJSCallback {
            override fun invoke(data: Any?) = println("  JS <- $name: $data")
            override fun invokeAndKeepAlive(data: Any?) = println("  JS <- $name (kept alive): $data")
        }
        val device = UniappDeviceModule()
        println("UniappDeviceModule.backKeyEnable(false) = ${device.backKeyEnable(false)}")
        // This succeeds only because the package was listed in StandInDevice above.
        println("UniappDeviceModule.unInstallApk(com.example.legacy) = ${device.unInstallApk("com.example.legacy")}")
        val rfid = UniappRfidModule()
        println("UniappRfidModule.init(/dev/ttyS1) = ${rfid.init("/dev/ttyS1")}")
        println("UniappRfidModule.open(js) = ${rfid.open(js("open"))}")
        println("UniappRfidModule.setPower(26) = ${rfid.setPower(26f)}, getPower() = ${rfid.getPower()}")
        println("UniappRfidModule.setRegion(ETSI) = ${rfid.setRegion("ETSI")}, getRegion() = ${rfid.getRegion()}")
        println("UniappRfidModule.getTemperature() = ${rfid.getTemperature()}, getVersion() = ${rfid.getVersion()}")
        println("UniappRfidModule.setInventoryCallbackListener(js) = ${rfid.setInventoryCallbackListener(js("inventory"))}")
        // Each round reports every tag still in the field. Each tag's count rises by one per
        // round, so these two rounds show counts 1 and then 2.
        println("UniappRfidModule.inventoryOnce(100), twice:")
        rfid.inventoryOnce(100)
        rfid.inventoryOnce(100)
        // Word address 0 becomes byte 0, and 4 bytes fit within the 8-byte user bank. The password
        // matches the access password of tag 0x30000001.
        println(
            "UniappRfidModule.writeTagData([48,0,0,1], [0,0,0,1], user bank, [1,2,3,4]) = " +
                rfid.writeTagData("[48,0,0,1]", "[0,0,0,1]", 3, 0, 4, "[1,2,3,4]")
        )
        println("UniappRfidModule.readTagData(same tag) = ${rfid.readTagData("[48,0,0,1]", "[0,0,0,1]", 3, 0, 4, "[0,0,0,0]")}")
        println("UniappRfidModule.killTag([48,0,0,2], [0,0,0,9]) = ${rfid.killTag("[48,0,0,2]", "[0,0,0,9]")}")
        // Only tag 30000001 is left, and it is now seen for the third time.
        rfid.inventoryOnce(100)
        // close stops any running inventory. It returns true because open set the reader open.
        println("UniappRfidModule.close() = ${rfid.close()}")
    }
}
