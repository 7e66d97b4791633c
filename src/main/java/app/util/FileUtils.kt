/*
 * File and list helpers. readChannelJson reads the channel JSON a build tool wrote into the APK
 * signing block (the ID-value pair 0x71777777); null when the file is no signed APK or has none.
 * The list helpers the items and screens call: whether a position is the first row, whether an
 * item's key (its parent path) names no parent, adding an item to an adapter, and the selector
 * option for selecting or clearing.
 */
package app.util

import app.model.group.AdapterItem
import app.model.group.ItemContext
import app.model.group.SelectorParams
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object FileUtils {
    fun isFirstRow(position: Int): Boolean = position == 0

    fun isRootItem(key: String): Boolean = key.isEmpty()

    fun addItem(adapter: ItemContext, item: AdapterItem) = adapter.add(item)

    fun createSelectionState(select: Boolean): Int = SelectorParams.option(select)

    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_MIN_SIZE = 22

    fun readChannelJson(apk: File): String? = try {
        RandomAccessFile(apk, "r").use { file -> readChannelBlock(file) }
    } catch (e: Exception) {
        null
    }

    private fun readChannelBlock(file: RandomAccessFile): String? {
        val length = file.length()
        if (length < EOCD_MIN_SIZE) return null
        // End of central directory: the last record that starts with 0x06054b50.
        val tail = read(file, maxOf(0, length - 0xFFFF - EOCD_MIN_SIZE), length)
        var eocd = tail.limit() - EOCD_MIN_SIZE
        while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) eocd--
        if (eocd < 0) return null
        val centralDir = tail.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
        // The signing block ends just before the central directory: size, then "APK Sig Block 42".
        if (centralDir < 32) return null
        val footer = read(file, centralDir - 24, centralDir)
        if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null
        val blockSize = footer.getLong(0)
        val pairs = read(file, centralDir - blockSize, centralDir - 24)
        while (pairs.remaining() >= 12) {
            val size = pairs.long
            val id = pairs.int
            val valueSize = (size - 4).toInt()
            if (id == CHANNEL_BLOCK_ID) {
                val value = ByteArray(valueSize)
                pairs.get(value)
                return String(value, Charsets.UTF_8)
            }
            pairs.position(pairs.position() + valueSize)
        }
        return null
    }

    private fun read(file: RandomAccessFile, from: Long, to: Long): ByteBuffer {
        val bytes = ByteArray((to - from).toInt())
        file.seek(from)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
