// Stand-in for the PRDownloader library (com.downloader, not served by the registry): the members the
// app calls. A request really downloads its URL over HTTP into dirPath/fileName on a background
// thread and reports start, progress, pause, cancel, completion and errors on the main thread.
// Pause stops the transfer and keeps the part written; resume asks the server for the rest (Range),
// or starts over when the server sends the whole file again.
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

enum class Status { QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN }

class Progress(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long) {
    override fun toString() = "Progress{currentBytes=$currentBytes, totalBytes=$totalBytes}"
}

class Error(val isServerError: Boolean, val isConnectionError: Boolean, val serverErrorMessage: String?) {
    override fun toString() = "Error{server=$isServerError, connection=$isConnectionError, message=$serverErrorMessage}"
}

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}

fun interface OnProgressListener { fun onProgress(progress: Progress) }
fun interface OnStartOrResumeListener { fun onStartOrResume() }
fun interface OnPauseListener { fun onPause() }
fun interface OnCancelListener { fun onCancel() }

/**
 * There is no initialize step and no config: timeouts are fixed at 20 seconds, whereas the library
 * expects PRDownloader.initialize(context) before use and takes its timeouts from
 * PRDownloaderConfig.
 */
object PRDownloader {
    internal val requests = ConcurrentHashMap<Int, DownloadRequest>()
    internal val executor = Executors.newCachedThreadPool { Thread(it, "PRDownloader").apply { isDaemon = true } }
    internal val main = Handler(Looper.getMainLooper())
    private val ids = AtomicInteger()

    internal fun nextId() = ids.incrementAndGet()

    @JvmStatic fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, dirPath, fileName)

    /** The request's status; UNKNOWN once it has finished, failed or been cancelled (it is forgotten then). */
    @JvmStatic fun getStatus(downloadId: Int): Status = requests[downloadId]?.status ?: Status.UNKNOWN

    @JvmStatic fun pause(downloadId: Int) { requests[downloadId]?.let { if (it.status == Status.RUNNING || it.status == Status.QUEUED) it.status = Status.PAUSED } }

    @JvmStatic fun resume(downloadId: Int) { requests[downloadId]?.let { if (it.status == Status.PAUSED) it.submit() } }

    @JvmStatic fun cancel(downloadId: Int) { requests[downloadId]?.cancel() }

    @JvmStatic fun cancelAll() { requests.values.forEach { it.cancel() } }
}

class DownloadRequestBuilder(val url: String, val dirPath: String, val fileName: String) {
    fun build() = DownloadRequest(url, dirPath, fileName)
}

class DownloadRequest(val url: String, val dirPath: String, val fileName: String) {
    @Volatile var status = Status.UNKNOWN
        internal set
    var downloadId = 0
        private set
    private var onStartOrResume: OnStartOrResumeListener? = null
    private var onPause: OnPauseListener? = null
    private var onCancel: OnCancelListener? = null
    private var onProgress: OnProgressListener? = null
    private var onDownload: OnDownloadListener? = null

    fun setOnStartOrResumeListener(listener: OnStartOrResumeListener?) = apply { onStartOrResume = listener }
    fun setOnPauseListener(listener: OnPauseListener?) = apply { onPause = listener }
    fun setOnCancelListener(listener: OnCancelListener?) = apply { onCancel = listener }
    fun setOnProgressListener(listener: OnProgressListener?) = apply { onProgress = listener }

    /** Queues the download and returns its id. */
    fun start(listener: OnDownloadListener): Int {
        onDownload = listener
        downloadId = PRDownloader.nextId()
        PRDownloader.requests[downloadId] = this
        submit()
        return downloadId
    }

    internal fun submit() {
        status = Status.QUEUED
        PRDownloader.executor.execute { run() }
    }

    internal fun cancel() {
        status = Status.CANCELLED
        PRDownloader.requests.remove(downloadId)
        File(dirPath, "$fileName.part").delete()
        post { onCancel?.onCancel() }
    }

    private fun post(action: () -> Unit) { PRDownloader.main.post(action) }

    private fun finish(newStatus: Status, action: () -> Unit) {
        status = newStatus
        PRDownloader.requests.remove(downloadId)
        post(action)
    }

    private fun run() {
        if (status != Status.QUEUED) return
        status = Status.RUNNING
        post { onStartOrResume?.onStartOrResume() }
        val part = File(dirPath, "$fileName.part")
        var connection: HttpURLConnection? = null
        try {
            File(dirPath).mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            val written = if (part.exists()) part.length() else 0L
            if (written > 0) connection.setRequestProperty("Range", "bytes=$written-")
            val code = connection.responseCode
            if (code !in 200..299) {
                val message = connection.responseMessage
                finish(Status.FAILED) { onDownload?.onError(Error(true, false, "$code $message")) }
                return
            }
            val append = code == HttpURLConnection.HTTP_PARTIAL
            var current = if (append) written else 0L
            val length = connection.contentLengthLong
            val total = if (length < 0) -1L else current + length
            connection.inputStream.use { input ->
                FileOutputStream(part, append).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (status == Status.PAUSED) { post { onPause?.onPause() }; return }
                        if (status == Status.CANCELLED) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        val progress = Progress(current, total)
                        post { onProgress?.onProgress(progress) }
                    }
                }
            }
            if (status == Status.CANCELLED) return
            val target = File(dirPath, fileName)
            target.delete()
            if (!part.renameTo(target)) throw java.io.IOException("cannot write $target")
            finish(Status.COMPLETED) { onDownload?.onDownloadComplete() }
        } catch (e: java.io.IOException) {
            if (status == Status.CANCELLED || status == Status.PAUSED) return
            finish(Status.FAILED) { onDownload?.onError(Error(false, true, e.message)) }
        } finally {
            connection?.disconnect()
        }
    }
}
