/*
 * Turns byte counts into short readable sizes and applies this to the data partition's capacity
 * and the device's total RAM. formatSize divides by 1024 up to three times, truncating at each
 * step, inserts commas every three digits and appends KB, MB or GB with no space. The two getters
 * read StatFs and ActivityManager.MemoryInfo and pass their byte totals to it.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

/**
 * Example: 5,000,000 bytes becomes 4882 after one division and 4 after the second, so "4MB". 1023
 * bytes stays under 1024 and prints as "1,023" with no suffix.
 */
fun formatSize(bytes: Long): String {
    var size = bytes
    var suffix: String? = null

    if (size >= 1024) {
        suffix = "KB"
        size /= 1024
        if (size >= 1024) {
            suffix = "MB"
            size /= 1024
            if (size >= 1024) {
                suffix = "GB"
                size /= 1024
            }
        }
    }

    // Insert a thousands separator every three digits from the right
    val resultBuffer = StringBuilder(size.toString())
    var commaOffset = resultBuffer.length - 3
    while (commaOffset > 0) {
        resultBuffer.insert(commaOffset, ',')
        commaOffset -= 3
    }
    if (suffix != null) resultBuffer.append(suffix)
    return resultBuffer.toString()
}

/**
 * Capacity is the block count times the block size of the file system holding the data directory.
 */
fun getTotalStorageSize(): String {
    val internalDir = Environment.getDataDirectory()
    val internalStat = StatFs(internalDir.path)
    val blockSize = internalStat.blockSizeLong
    val availableBlocks = internalStat.availableBlocksLong
    val totalBlocks = internalStat.blockCountLong
    val freeSize = formatSize(availableBlocks * blockSize)
    val totalSize = formatSize(totalBlocks * blockSize)

    return totalSize
}

fun getTotalRamSize(context: Context): String {
    var total = 0L
    val memoryInfo = ActivityManager.MemoryInfo()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    manager.getMemoryInfo(memoryInfo)
    total = memoryInfo.totalMem
    return formatSize(total)
}
