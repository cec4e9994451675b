/*
 * Sends a file as an OkHttp request body and reports the percentage written after each chunk.
 * contentLength is the file's length, and writeTo copies the file into the sink through an okio
 * Buffer in reads of up to 8192 bytes.
 */
package com.galvavan.community.publish

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source

/**
 * 带进度监听的 RequestBody
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: MediaType?,
    private val onProgress: (Int) -> Unit
) : RequestBody() {

    override fun contentType() = contentType

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = contentLength()
        // A length of zero or less skips progress reporting, which avoids dividing by zero below.
        if (fileLength <= 0) {
            file.source().use { source ->
                sink.writeAll(source)
            }
            return
        }

        var uploaded = 0L
        val buffer = Buffer()
        val bufferSize = 8192L

        file.source().use { source: Source ->
            var read: Long
            while (source.read(buffer, bufferSize).also { read = it } != -1L) {
                sink.write(buffer, read)
                uploaded += read
                // For a 20000-byte file, the first 8192-byte read gives 100*8192/20000 = 40 by
                // integer division, and the final read gives 100.
                val progress = (100 * uploaded / fileLength).toInt()
                onProgress(progress)
            }
        }
    }
}
