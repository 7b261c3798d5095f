package app.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Helper class to read Files in chunks.
 * <p>Uses 5 MB as the default chunk size to generate bytes.</p>
 */
internal class ChunkedFileReader {

    companion object {

        /**
         * Returns a chunk of bytes from the given file for the given chunk number.
         *
         * @param file the file from which the data has to be chunked
         * @param chunkNumber current chunk number to be returned, starting at 1
         * @return the chunk as a byte array, or null
         */
        fun readChunk(file: File, chunkNumber: Int) : ByteArray? {

            // If chunk number is less than or equal to 0, then return null
            if(chunkNumber <= 0) return null

            // File length as an int
            val fileSize = file.length().toInt()

            // Current chunk size
            val currentChunkSize = 5242880

            // Chunk numbers start at 1, so chunk 1 starts at offset 0 and each chunk is 5 * 1024 *
            // 1024 bytes.
            val startOffset = (chunkNumber-1) * currentChunkSize

            // If start offset for the current chunk is greater than the file size, then return null
            if(startOffset >= fileSize) return null

            // Byte buffer to allocate the data read from the file
            var bytes: ByteArray? = null
            var inputStream: BufferedInputStream? = null
            try {

                // Create a new input stream to read the content from the file
                inputStream = BufferedInputStream(FileInputStream(file))

                // Length to read for the current chunk
                val lenToRead = if(startOffset + currentChunkSize > fileSize) {
                    // The last chunk is shorter. For a 12582912-byte file, chunk 3 starts at
                    // 10485760 and reads 2097152 bytes; chunk 4 starts at 15728640 and returns
                    // null above.
                    fileSize - startOffset
                } else {
                    currentChunkSize
                }

                bytes = ByteArray(lenToRead)
                inputStream.skip(startOffset.toLong())
                // Read the chunk into the buffer
                inputStream.read(bytes, 0, lenToRead)
            } catch(e: FileNotFoundException) {
                // If the file cannot be opened, bytes is still null and null is returned.
                e.printStackTrace()
            } catch(e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs even when opening failed; the stream is then null and closeQuietly's catch
                // absorbs the resulting exception.
                inputStream.closeQuietly()
            }

            return bytes
        }

        /**
         * Extension method to close buffered input stream quietly
         * (logs exceptions if they happen)
         */
        private fun BufferedInputStream?.closeQuietly() {
            try {
                // On a null receiver the `!!` throws, which the catch below only logs.
                this!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
