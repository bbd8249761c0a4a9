/*
 * Puts gift video files on local storage, either by copying bundled assets or by downloading them,
 * and calls a finish callback when done. downloadGiftsAsync runs downloadGifts on ThreadUtils. For
 * each gift it fills in the local path with buildMp4Path, skips files that already exist, and
 * streams the URL through downloadToStream and copyStream. copyAssetsAsync runs copyAssets on a
 * new Thread and copies each asset that is not yet under baseDir. When a download fails, the
 * partial file at errorPath is deleted, so a later run sees it as missing and tries again.
 */
package app.support2

import android.content.Context
import android.text.TextUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.entity.live.MockGift
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 礼物：本地/网络下载工具
 */
class GiftFileLoader {

    companion object {
        private val HEX_CHARS = charArrayOf(
            '0','1','2','3','4','5','6','7',
            '8','9','A','B','C','D','E','F'
        )

        /**
         * 检查资产目录中是否存在给定文件
         */
        fun assetExists(context: Context, targetName: String): Boolean {
            // Only the asset root is listed, so a name matches only an exact top-level entry; a
            // null listing counts as absent.
            val assetFiles = context.assets.list("") ?: return false
            for (f in assetFiles) {
                if (f == targetName) return true
            }
            return false
        }

        /**
         * 下载单个文件
         */
        fun downloadToStream(strUrl: String, outputStream: OutputStream?, errorPath: String?) {
            var inputStream: InputStream? = null
            try {
                val url = URL(strUrl)
                val conn = url.openConnection() as HttpURLConnection
                // The connection attempt gives up after 6000 ms.
                conn.connectTimeout = 6000
                conn.doInput = true
                conn.useCaches = false
                conn.connect()

                inputStream = conn.inputStream
                // copyStream closes both streams in its finally, so the caller's output stream is
                // closed when this returns.
                copyStream(inputStream, outputStream, errorPath)
            } catch (e: Exception) {
                e.printStackTrace()
                // Connection or response errors land here: the output is closed first, then the
                // partial file at errorPath is removed.
                try { outputStream?.close() } catch (_: Exception) {}
                if (errorPath != null) deleteFile(errorPath)
            } finally {
                try { inputStream?.close() } catch (_: Exception) {}
            }
        }

        /**
         * 拷贝输入流 → 输出流
         */
        fun copyStream(input: InputStream?, output: OutputStream?, errorPath: String?) {
            try {
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                var len: Int
                if (input != null) {
                    while (true) {
                        len = input!!.read(buffer)
                        if (len == -1) break
                        output?.write(buffer, 0, len)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A copy failure is sent to the crash reporter, and the partial file at errorPath
                // is then removed.
                CrashReport.postCatchedException(e)
                try {
                    input?.close()
                    output?.close()
                    if (errorPath != null) deleteFile(errorPath)
                } catch (_: Exception) {}
            } finally {
                // Runs after success and after failure alike, so the streams are always closed
                // here; exceptions from close are ignored.
                try {
                    input?.close()
                    output?.close()
                } catch (_: Exception) {}
            }
        }

        /**
         * 生成礼物 mp4 文件路径
         */
        fun buildMp4Path(giftName: String): String {
            val dir = DirectoryUtils.getDirPath("GIFMP4")
            val suffix = AppConfigCache.instance.videoSuffix
            // The path is the GIFMP4 directory, a slash, the gift name and then the configured
            // video suffix with no separator; for a gift named "rose" the name part is "rose"
            // followed by the suffix.
            return "$dir/$giftName$suffix"
        }

        /**
         * 拷贝资源文件
         */
        fun copyAssetsAsync(context: Context, baseDir: String, fileNames: Array<String>, onFinish: () -> Unit) {
            // A new thread is made on every call, and onFinish runs on that thread, not on the
            // caller's.
            Thread { copyAssets(fileNames, onFinish, baseDir, context) }.start()
        }

        /**
         * 批量下载礼物
         */
        fun downloadGiftsAsync(context: Context, list: ArrayList<MockGift>, onFinish: () -> Unit) {
            DirectoryUtils.getDirPath("GIFMP4")
            // onFinish runs inside the task given to ThreadUtils, not on the calling thread.
            ThreadUtils.execute { downloadGifts(list, onFinish) }
        }

        private fun copyAssets(fileNames: Array<String>, onFinish: () -> Unit, baseDir: String, context: Context) {
            val buffer = ByteArray(4096)
            try {
                for (fileName in fileNames) {
                    val outputFile = File("$baseDir/$fileName")
                    // Existing files are left alone, so running the copy again does not overwrite
                    // them.
                    if (!outputFile.exists()) {
                        context.assets.open(fileName).use { inputStream ->
                            FileOutputStream("$baseDir/$fileName").use { outputStream ->
                                var len = inputStream.read(buffer)
                                while (len > 0) {
                                    outputStream.write(buffer, 0, len)
                                    len = inputStream.read(buffer)
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // An IOException stops the remaining files from being copied, and onFinish is then
                // never called.
                return
            }
            onFinish()
        }

        private fun downloadGifts(list: ArrayList<MockGift>, onFinish: () -> Unit) {
            for (entry in list) {
                try {
                    val url = entry.url
                    // Gifts without a URL are skipped.
                    if (url.isNullOrEmpty()) continue

                    var local = entry.MP4Locacl
                    if (local.isNullOrEmpty()) {
                        local = buildMp4Path(entry.name)
                        // The computed path is written back onto the gift, so callers can read it
                        // after the run.
                        entry.MP4Locacl = local
                    }
                    val file = File(local)
                    // An existing file is treated as already downloaded.
                    if (file.exists()) continue

                    val os = FileOutputStream(local)
                    downloadToStream(url, os, local)
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Called once after every entry has been tried, whether or not the downloads
            // succeeded.
            onFinish()
        }

        fun deleteFile(filePath: String) {
            if (TextUtils.isEmpty(filePath)) return
            val file = File(filePath)
            // Only existing regular files are deleted; directories and missing paths are left as
            // they are.
            if (!file.exists() || !file.isFile) return
            file.delete()
        }
    }
}
