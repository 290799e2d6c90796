package com.alvoto.ctp.info

import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the CTP terminal-information encoder (an outside, unserved library): encode turns
 * the '@'-joined text into GBK bytes (null when it does not fit the 256-byte payload), encrypt
 * runs AES/CTR in place over the buffer with a stand-in key, returning 0, or -1 on failure.
 */
object ByteEncoder {
    private val KEY = SecretKeySpec("stand-in-ctp-key".toByteArray(), "AES")

    fun encode(info: String, mode: Int): ByteArray? {
        val bytes = info.toByteArray(Charset.forName("GBK"))
        return if (bytes.size > 256) null else bytes
    }

    fun encrypt(data: ByteArray): Int {
        return try {
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, KEY, IvParameterSpec(ByteArray(16)))
            val out = cipher.doFinal(data)
            System.arraycopy(out, 0, data, 0, data.size)
            0
        } catch (e: Exception) {
            -1
        }
    }
}
