package app.support2

import android.content.Context
import android.text.TextUtils
import java.io.File

object DirectoryUtils {
    private var rootPath: String? = null
    private var TAG = "DirsUtils"

    /**
     * 获取文件路径，返回路径字符串，若文件夹不存在，自动创建
     */
    fun getDirPath(type: String): String {
        var path: String
        path = when (type) {
            "PIC" -> {
                rootPath + "pic" + File.separator
            }
            "VIDEO" -> {
                rootPath + "video" + File.separator
            }
            "CHOSEN_MEDIA" -> {
                rootPath + "chosen_media" + File.separator
            }
            "GIFMP4" -> {
                rootPath + "gifmp4" + File.separator
            }
            else -> {
                rootPath + type + File.separator
            }
        }
        if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
            path += File.separator
        }
        val file = File(path)
        if (!file.exists()) {
            try {
                file.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * 初始化文件夹根路径
     */
    fun init(context: Context) {
        val dir = context.getExternalFilesDir(null)
        rootPath = (dir ?: context.cacheDir)?.absolutePath + File.separator
        EventLogger.log(TAG, "rootPath $rootPath")
    }
}
