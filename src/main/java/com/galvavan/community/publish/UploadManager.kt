/*
 * Runs media uploads through the engine as coroutine jobs, with at most two transferring at once,
 * and tracks each job by item id so it can be cancelled. Each job waits for a semaphore permit,
 * passes every engine update to the caller's callback, and releases the permit in finally, even on
 * failure or cancellation.
 */
package com.galvavan.community.publish

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class UploadManager(private val engine: UploadEngine) {
    /** 最多同时进行两个上传 */
    private val concurrency = Semaphore(2)
    private val jobs = mutableMapOf<String, Job>()

    suspend fun deleteRemote(key: String): Result<Unit> = engine.deleteRemote(key)

    fun startUpload(
        item: MediaUploadItem,
        scope: CoroutineScope,
        onUpdate: (UploadUpdate) -> Unit
    ): Job {
        val job = scope.launch {
            concurrency.acquire()
            try {
                engine.upload(item.uri, item.key).collect { update -> onUpdate(update) }
            } finally {
                concurrency.release()
            }
        }
        // Keyed by item id; starting the same item again replaces the stored job, and a finishing
        // job removes only its own entry.
        jobs[item.id] = job
        job.invokeOnCompletion { jobs.remove(item.id, job) }
        return job
    }

    fun retryUpload(
        item: MediaUploadItem,
        scope: CoroutineScope,
        onUpdate: (UploadUpdate) -> Unit
    ): Job = startUpload(item, scope, onUpdate)

    suspend fun cancel(itemId: String) {
        // Joining waits until the job's finally has released its permit before returning.
        jobs[itemId]?.cancelAndJoin()
        jobs.remove(itemId)
    }

    fun cancelAll() {
        // Cancels without waiting, so permits are freed later as each job unwinds.
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }
}
