// Stand-in for the PDA service's RFID reader: the tags in its field are the ones its
// constructor is given, and each call reads or changes them.
package pda.standin

import aidl.IRFID
import aidl.IRFIDListener
import aidl.ISettingListener
import com.brivavio.rfid.EPCWrapper
import java.util.Locale
import kotlin.concurrent.thread

/**
 * A tag in the reader's field. Banks by number: 1 EPC, 2 TID, 3 user; the passwords, which the
 * reserved bank 0 holds on a real tag, are kept apart.
 */
class Tag(
    val epc: ByteArray,
    val banks: Map<Int, ByteArray>,
    val accessPassword: ByteArray,
    val killPassword: ByteArray,
) {
    val lockedBanks = mutableSetOf<Int>()
    var timesSeen = 0
}

class StandInRfidReader(
    tags: List<Tag>,
    private val powerRange: ClosedFloatingPointRange<Float> = 5f..33f,
    private val version: String = "stand-in reader 1.0",
) : IRFID.Stub() {
    private val field = tags.toMutableList()
    private var power = 20f
    private var region = "FCC"
    private var opened = false
    private var listener: IRFIDListener? = null
    private var inventory: Thread? = null

    /** Takes the reader's serial port; any named port will do. */
    override fun init(com: String?) = !com.isNullOrEmpty()

    override fun open(listener: ISettingListener?): Boolean {
        opened = true
        listener?.onSettingResult(true)
        return true
    }

    override fun close(): Boolean {
        inventoryStop()
        val wasOpen = opened
        opened = false
        return wasOpen
    }

    override fun setPower(power: Float): Boolean {
        if (power !in powerRange) return false
        this.power = power
        return true
    }

    override fun getPower() = power

    override fun setRegion(region: String?): Boolean {
        require(region in REGIONS) { "unknown region: $region" }
        this.region = region!!
        return true
    }

    override fun getRegion() = region

    /** The reader warms with its power. */
    override fun getTemperature(): String = String.format(Locale.ROOT, "%.1f", 30 + power / 2)

    override fun getVersion() = version

    override fun setInventoryCallbackListener(listener: IRFIDListener?): Boolean {
        this.listener = listener
        return listener != null
    }

    override fun inventoryOnce(timeout: Int) = report()

    /** Reports a round every ROUND_MILLIS until inventoryStop. */
    @Synchronized
    override fun inventoryStart(): Boolean {
        if (inventory != null) return false
        inventory = thread {
            try {
                while (true) {
                    report()
                    Thread.sleep(ROUND_MILLIS)
                }
            } catch (e: InterruptedException) {
                // stopped
            }
        }
        return true
    }

    override fun inventoryStop(): Boolean {
        val running = synchronized(this) { inventory.also { inventory = null } } ?: return false
        running.interrupt()
        running.join()
        return true
    }

    override fun readTagData(password: ByteArray?, epc: ByteArray?, memBank: Int, wordAddress: Int, byteCount: Int, data: ByteArray?): Boolean {
        val memory = find(epc, password)?.banks?.get(memBank) ?: return false
        val start = wordAddress * 2
        if (!fits(memory, start, byteCount, data)) return false
        memory.copyInto(data!!, 0, start, start + byteCount)
        return true
    }

    override fun writeTagData(password: ByteArray?, epc: ByteArray?, memBank: Int, wordAddress: Int, byteCount: Int, data: ByteArray?) =
        write(find(epc, password), memBank, wordAddress * 2, byteCount, data)

    /** Address and length count words. */
    override fun blockWriteTagData(password: ByteArray?, epc: ByteArray?, bank: Int, address: Int, length: Int, data: ByteArray?) =
        write(find(epc, password), bank, address * 2, length * 2, data)

    override fun blockEraseTagData(password: ByteArray?, epc: ByteArray?, bank: Int, address: Int, length: Int) =
        write(find(epc, password), bank, address * 2, length * 2, ByteArray(length * 2))

    /** Locks the bank numbered lockType against writes. */
    override fun lockTag(password: ByteArray?, epc: ByteArray?, lockType: Int): Boolean {
        val tag = find(epc, password) ?: return false
        if (lockType !in tag.banks) return false
        tag.lockedBanks += lockType
        return true
    }

    override fun killTag(password: ByteArray?, epc: ByteArray?): Boolean {
        val tag = inField(epc) ?: return false
        if (password == null || !tag.killPassword.contentEquals(password)) return false
        synchronized(field) { field.remove(tag) }
        return true
    }

    private fun inField(epc: ByteArray?) = synchronized(field) {
        field.firstOrNull { epc != null && it.epc.contentEquals(epc) }
    }

    private fun find(epc: ByteArray?, password: ByteArray?) =
        inField(epc)?.takeIf { password != null && it.accessPassword.contentEquals(password) }

    private fun fits(memory: ByteArray, start: Int, count: Int, data: ByteArray?) =
        data != null && start >= 0 && count >= 0 && start + count <= memory.size && count <= data.size

    private fun write(tag: Tag?, bank: Int, start: Int, count: Int, data: ByteArray?): Boolean {
        if (tag == null || bank in tag.lockedBanks) return false
        val memory = tag.banks[bank] ?: return false
        if (!fits(memory, start, count, data)) return false
        data!!.copyInto(memory, start, 0, count)
        return true
    }

    private fun report() {
        val seen = synchronized(field) {
            field.map {
                it.timesSeen++
                EPCWrapper(
                    id = it.epc.copyOf(64),
                    idString = it.epc.joinToString("") { byte -> "%02X".format(byte) },
                    len = it.epc.size,
                    rssi = (power - 90).toInt(),
                    count = it.timesSeen,
                )
            }
        }
        listener?.onRFIDResult(true, seen)
    }

    companion object {
        val REGIONS = setOf("CHINA_1", "CHINA_2", "FCC", "ETSI")
        const val ROUND_MILLIS = 50L
    }
}
