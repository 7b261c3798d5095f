/*
 * Byte array helpers reached through a companion object, so no instance is needed. One joins two
 * nullable arrays. The other encodes characters as UTF-8 and zeroes the encoder's buffer once the
 * bytes are copied out.
 */
package app.util

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.util.Arrays

class ByteArrays {
    companion object ByteArrayUtils {
        fun combine(first: ByteArray?, second: ByteArray?): ByteArray? {
            return if (first == null && second == null) {
                null
            } else if (first == null) {
                second
            } else if (second == null) {
                first
            } else {
                // The buffer is sized to hold both arrays. With 3 and 2 bytes the result has 5,
                // with the first array at indexes 0 to 2.
                val buff = ByteBuffer.wrap(ByteArray(first.size + second.size))
                buff.put(first)
                buff.put(second)
                buff.array()
            }
        }
        fun toBytes(chars: CharArray?): ByteArray {
            val charBuffer = CharBuffer.wrap(chars)
            val byteBuffer = Charset.forName("UTF-8").encode(charBuffer)
            // The encoder's backing array can be longer than its content, so only the range from
            // position to limit is copied. This must happen before the fill below.
            val tempBytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit())
            // lets clean up memory
            (charBuffer as Buffer).clear()
            Arrays.fill(byteBuffer.array(), 0.toByte())
            return tempBytes
        }
    }
}
