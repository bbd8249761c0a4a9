package app.support2

import android.content.Context
import app.support2.SpUtils
import app.support.VersionUtils
import com.lanravio.service.ins.InstagramSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit

class InstagramClient {

    companion object {
        private var session: InstagramSession? = null

        fun setSession(session: InstagramSession?) {
            this.session = session
        }

        fun getSession(): InstagramSession? {
            return session
        }

        fun createClient(context: Context): OkHttpClient {
            return OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(createInterceptor(context)).build()
        }

        private fun createInterceptor(context: Context): Interceptor {
            var session = getSession()
            if (session == null) {
                session = InstagramSession(context)
                setSession(session)
            }
            return Interceptor { chain -> interceptChain(context, chain) }
        }
        //插入header

        private fun interceptChain(context: Context, chain: Interceptor.Chain): Response {
            val session = InstagramClient.getSession()
            val cookie = session?.currentInsUserCookie ?: ""


            val request = chain.request()
            val builder = request.newBuilder()
            builder.header("token", SpUtils.get(context, "token", "").toString())
                    .header("Cookie", cookie)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", buildUserAgent(context) + " Instagram 148.0.0.33.121 ")
                    .addHeader("Connection", "close")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Accept-Language", "en-US")
                    .addHeader("X-IG-Capabilities", "3brTvw==")
                    .addHeader("X-IG-App-ID", "YOUR_IG_APP_ID")
            var userAgent = String.format("Instagram %s Android (%s; %s)", "148.0.0.33.121", "23/6.0.1; 640dpi; 1440x2560; samsung; SM-G935F; hero2lte; samsungexynos8890", "en_US")

            return chain.proceed(
                    builder
                            .addHeader("User-Agent", userAgent)
                            .addHeader("X-IG-Connection-Type", "WIFI")
                            .addHeader("X-Ads-Opt-Out", "0")
                            .addHeader("X-CM-Bandwidth-KBPS", "-1.000")
                            .addHeader("X-CM-Latency", "-1.000")
                            .addHeader("X-IG-App-Locale", "en_US")
                            .addHeader("X-IG-Device-Locale", "en_US")
                            .addHeader("X-Pigeon-Session-Id", UUID.randomUUID().toString())
                            .addHeader("X-Pigeon-Rawclienttime", System.currentTimeMillis().toString() + "")
                            .addHeader("X-IG-Connection-Speed", ThreadLocalRandom.current().nextInt(2000, 4000).toString() + "kbps")
                            .addHeader("X-IG-Bandwidth-Speed-KBPS", "-1.000")
                            .addHeader("X-IG-Bandwidth-TotalBytes-B", "0")
                            .addHeader("X-IG-Bandwidth-TotalTime-MS", "0")
                            .addHeader("X-IG-Extended-CDN-Thumbnail-Cache-Busting-Value", "1000")
                            .addHeader("X-IG-Device-ID", UUID.randomUUID().toString())
                            .addHeader("X-IG-Android-ID", buildAndroidId("", ""))
                            .addHeader("X-FB-HTTP-engine", "Liger")
                            .method(request.method, request.body).build())
        }

        private fun buildUserAgent(context: Context): String {
            val versionName = VersionUtils.getVersionName(context)
            val systemModel = VersionUtils.getSystemModel()
            val systemVersion = VersionUtils.getSystemVersion()
            val deviceBrand = VersionUtils.getDeviceBrand()

            return "Androi-$versionName-$deviceBrand-$systemModel-$systemVersion"
        }

        protected fun digest(codec: String, source: String): String {
            try {
                val messageDigest = MessageDigest.getInstance(codec)
                val bytes = messageDigest.digest(source.toByteArray(Charset.forName("UTF-8")))
                return toHex(bytes, bytes.size)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("$codec codec not available")
            }

        }

        fun md5(source: String): String {
            return digest("MD5", source)
        }

        protected fun toHex(bytes: ByteArray?, maxLength: Int): String {
            if (bytes == null) {
                return ""
            } else {
                val length = Math.min(maxLength, bytes.size)

                val chars = CharArray(length * 2)
                var pos = 0
                for (index in 0 until length) {
                    val value = bytes[index].toInt()
                    // treat the byte as unsigned
                    val unsigned = if (value < 0) value + 256 else value
                    chars[pos++] = "0123456789abcdef"[unsigned / 16]
                    chars[pos++] = "0123456789abcdef"[unsigned % 16]
                }
                return String(chars)
            }
        }

        fun buildAndroidId(username: String, password: String): String {
            var hex = md5(md5(username + password) + "12345")
            hex = hex.substring(0, 16)
            return "android-$hex"
        }
    }
}
