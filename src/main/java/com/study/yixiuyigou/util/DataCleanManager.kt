/*
 * Measures and clears the app's internal cache directory and, when present, its external one. The
 * size is the recursive sum of file lengths, formatted with two decimals as KB, MB or GB. Clearing
 * deletes recursively, children first, and then tries the cache directories themselves.
 */
package com.study.yixiuyigou.util

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小和清除缓存
 */
object DataCleanManager {

    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        // externalCacheDir is null when external storage is unavailable; only the internal size is
        // then counted.
        context.externalCacheDir?.let { size += getFolderSize(it) }
        return getFormatSize(size.toDouble())
    }

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        context.externalCacheDir?.let { deleteDir(it) }
    }

    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        // A directory can be deleted only once it is empty, hence the recursion above; the result
        // is not checked by callers here.
        return dir.delete()
    }

    private fun getFolderSize(file: File): Long {
        // Files count their length; a directory whose listing returns null counts as 0.
        if (!file.isDirectory) return file.length()
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * Base 1024. Example: 1536000 bytes is 1500 KB, which is not under 1024, so the result is
     * 1500/1024 rounded half up, giving "1.46MB". 512 bytes gives "0.50KB", and 0 gives "0.00KB".
     */
    private fun getFormatSize(size: Double): String {
        val kb = size / 1024
        if (kb < 1024) {
            return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val mb = kb / 1024
        if (mb < 1024) {
            return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        return BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
}
