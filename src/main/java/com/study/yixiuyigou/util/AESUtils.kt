package com.study.yixiuyigou.util

import java.security.MessageDigest

/**
 * Hashes text as UTF-8 with MD5 and returns 32 lowercase hex characters.
 */
object AESUtils {
    /**
     * 小写十六进制 MD5，用于请求签名
     */
    @JvmStatic
    fun md5(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in bytes) {
            // For a Byte, %02x gives the unsigned two-digit value, e.g. -1 becomes "ff" and 10
            // becomes "0a".
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }
}
