package com.galvavan.community.publish

import android.content.Context
import android.net.Uri
import com.galvavan.community.BuildConfig
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Uploads and deletes objects through URLs signed by the presign service; a stored object is
 * served at OBJECT_STORAGE_BASE_URL/<key>.
 */
class UploadEngine(private val context: Context) {
    private val client = OkHttpClient()

    fun upload(uri: Uri, key: String): Flow<UploadUpdate> = callbackFlow {
        val tmp = File(context.cacheDir, "upload_${key.hashCode()}.tmp")
        try {
            context.contentResolver.openInputStream(uri).use { input ->
                if (input == null) throw IOException("cannot read $uri")
                tmp.outputStream().use { input.copyTo(it) }
            }
            val putUrl = presign("put", key)
            val body = ProgressRequestBody(tmp, "image/jpeg".toMediaType()) { trySend(UploadUpdate.Progress(it)) }
            client.newCall(Request.Builder().url(putUrl).put(body).build()).execute().use { resp ->
                if (resp.code != HttpURLConnection.HTTP_OK) throw IOException("PUT ${resp.code}")
            }
            trySend(UploadUpdate.Success("${BuildConfig.OBJECT_STORAGE_BASE_URL}/$key"))
        } catch (e: Exception) {
            trySend(UploadUpdate.Error(e.message ?: "上传失败"))
        } finally {
            tmp.delete()
        }
        close()
        awaitClose()
    }.flowOn(Dispatchers.IO)

    suspend fun deleteRemote(key: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val delUrl = presign("delete", key)
            client.newCall(Request.Builder().url(delUrl).delete().build()).execute().use { resp ->
                if (resp.code != HttpURLConnection.HTTP_NO_CONTENT) throw IOException("DELETE ${resp.code}")
            }
        }
    }

    private fun presign(action: String, key: String): String {
        val req = Request.Builder()
            .url("${BuildConfig.PRESIGN_BASE_URL}/presign?action=$action&key=${Uri.encode(key)}")
            .build()
        client.newCall(req).execute().use { resp ->
            return JSONObject(resp.body!!.string()).getString("url")
        }
    }
}
