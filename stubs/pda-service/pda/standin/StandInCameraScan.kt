// Stand-in for the PDA service's camera scan part: ZXing does the work. The maker's own
// "BRIVAVIO" engine and its licence are not here, so every key is refused.
package pda.standin

import aidl.ICameraScan
import aidl.ISettingListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanConstants
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class StandInCameraScan : ICameraScan.Stub() {
    private var width = 0
    private var height = 0

    override fun initKey(key: String?) = false

    override fun init(type: String?, width: Int, height: Int): Boolean {
        if (type != CameraScanConstants.CAMERA_SCAN_MODE_ZXING || width <= 0 || height <= 0) return false
        this.width = width
        this.height = height
        return true
    }

    override fun initSync(type: String?, width: Int, height: Int, listener: ISettingListener?) {
        listener?.onSettingResult(init(type, width, height))
    }

    /** Reads a frame of the initialised size as luminance bytes. */
    override fun decode(bytes: ByteArray?): String? {
        if (bytes == null || width == 0 || bytes.size < width * height) return null
        val source = PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }

    override fun encode(contents: String, format: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        val barcodeFormat = BarcodeFormat.valueOf(format)
        // The highest error correction lets a QR code still read under the logo.
        val hints = if (barcodeFormat == BarcodeFormat.QR_CODE) {
            mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
        } else null
        val matrix = MultiFormatWriter().encode(contents, barcodeFormat, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        return if (logo == null) bitmap else addLogo(bitmap, logo)
    }

    override fun encode2(contents: String, format: String, width: Int, height: Int, logoPath: String?) =
        encode(contents, format, width, height, logoPath?.let { BitmapFactory.decodeFile(it) })

    /** Draws the logo in the middle, a fifth of the shorter side across. */
    override fun addLogo(src: Bitmap, logo: Bitmap): Bitmap {
        val result = src.copy(Bitmap.Config.ARGB_8888, true)
        val size = minOf(src.width, src.height) / 5f
        val left = (src.width - size) / 2
        val top = (src.height - size) / 2
        Canvas(result).drawBitmap(logo, null, RectF(left, top, left + size, top + size), null)
        return result
    }
}
