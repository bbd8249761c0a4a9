/*
 * Opens a support channel chosen from the cached app settings in a fixed order: a chat page in
 * WebActivity when a chat URL is set, then WhatsApp for a user with a positive level, and
 * otherwise an email chooser. Device id and app name head every message, and an order id is added
 * when one is passed. Nothing happens when the settings or their contact block are missing.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.support.AppContextHolder
import app.support.DeviceUtils
import app.support2.SpUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.main.WebActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * 联系助手类 - 单例模式
 */
class ContactHelper private constructor() {
    companion object {
        /**
         * Created eagerly with the companion, so every caller shares this one instance.
         */
        private val instance = ContactHelper()
        
        fun getInstance(): ContactHelper {
            return instance
        }
    }
    
    /**
     * 联系支持
     * @param context 上下文
     * @param orderId 订单ID (可选)
     */
    fun contactSupport(context: Context, orderId: Int?) {
        val appService = AppConfigCache.instance
        val settings = appService.appSettings ?: return
        val contactUs = settings.contactUs ?: return
        
        // 如果有聊天URL,打开WebView
        if (contactUs?.chatUrl?.isNotEmpty() == true) {
            // The extra parameters start with &, so they are appended to the query chatUrl already
            // carries; for example, order 42 adds &orderId=42&appName= followed by the app name.
            val url = if (orderId != null) {
                "${contactUs.chatUrl}&orderId=${orderId}&appName=${context.getString(R.string.app_name)}"
            } else {
                contactUs.chatUrl
            }

            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", "Contact Us")
            }
            context.startActivity(intent)
            // Returning here keeps the WhatsApp and email paths from also opening.
            return
        }
        
        // 检查用户是否存在
        val user = appService.user
        // A null level counts as 0. Only a present user with a level above 0 reaches WhatsApp or
        // the pay email; everyone else gets the common email.
        if (user != null && (settings.level ?: 0) > 0) {
            // 检查是否安装了WhatsApp
            if (BrowserLauncher.isAppInstalled(context, "com.whatsapp")) {
                if (settings.ifWhatsApp == true) {
                    val whatsApp = contactUs?.whatsApp
                    if (!whatsApp.isNullOrEmpty()) {
                        // 使用WhatsApp
                        val phone = whatsApp
                        val gaid = DeviceUtils.getDeviceId(AppContextHolder.appContext)
                        val appName = context.getString(R.string.app_name)
                        // Every "xxxxxx" in this text is replaced by the stored inviting code, or
                        // removed when none is stored.
                        val reason = context.getString(com.tikbooster.fans.follower.like.app.R.string.v7)
                        val fromCode = SpUtils.getString(context, "SP_INVITING_CODE", "").orEmpty()
                        
                        // The message is a DeviceId line and an AppName line followed directly by
                        // that text; Uri.encode keeps the newlines intact inside the query.
                        var url = "https://wa.me/$phone?text=" + Uri.encode("DeviceId:${gaid}\nAppName:${appName}${reason.replace("xxxxxx", fromCode)}")
                        
                        // With an order id the link is rebuilt with an OrderId line between
                        // AppName and the text.
                        if (orderId != null) {
                            url = "https://wa.me/$phone?text=" + Uri.encode("DeviceId:${DeviceUtils.getDeviceId(AppContextHolder.appContext)}\nAppName:${context.getString(R.string.app_name)}\nOrderId:${orderId.toString()}${context.getString(com.tikbooster.fans.follower.like.app.R.string.v7).replace("xxxxxx", SpUtils.getString(context, "SP_INVITING_CODE", "").orEmpty())}")
                        }
                        
                        try {
                            // This throws when WhatsApp is not installed, and the catch then
                            // returns without trying email.
                            context.packageManager.getPackageInfo("com.whatsapp", 0)
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.setPackage("com.whatsapp")
                            context.startActivity(intent)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                }
            }
            
            // 使用邮件
            val emailList = arrayOf(contactUs?.payEmail)
            // The body ends with a Your FeedBack: prompt for the user to fill in.
            val body = if (orderId == null) {
                "DeviceId:${DeviceUtils.getDeviceId(context)}\nAppName:${context.getString(R.string.app_name)}\nYour FeedBack:"
            } else {
                "DeviceId:${DeviceUtils.getDeviceId(context)}\nAppName:${context.getString(R.string.app_name)}\nOrderId:$orderId\nYour FeedBack:"
            }
            
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "plain/text"
                putExtra(Intent.EXTRA_EMAIL, emailList)
                // The same address is set as both recipient and CC.
                putExtra(Intent.EXTRA_CC, emailList)
                putExtra(Intent.EXTRA_SUBJECT, "Purchase Feedback")
                putExtra(Intent.EXTRA_TEXT, body)
            }
            context.startActivity(Intent.createChooser(emailIntent, "Please select a mail application"))
        } else {
            // 其他情况使用普通邮件
            val emailList = arrayOf(contactUs?.commonEmail)
            val body = if (orderId == null) {
                "DeviceId:${DeviceUtils.getDeviceId(AppContextHolder.appContext)}\nAppName:${context.getString(R.string.app_name)}\nYour FeedBack:"
            } else {
                "DeviceId:${DeviceUtils.getDeviceId(AppContextHolder.appContext)}\nAppName:${context.getString(R.string.app_name)}\nOrderId:$orderId\nYour FeedBack:"
            }
            
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "plain/text"
                putExtra(Intent.EXTRA_EMAIL, emailList)
                putExtra(Intent.EXTRA_CC, emailList)
                putExtra(Intent.EXTRA_SUBJECT, "Purchase Feedback")
                putExtra(Intent.EXTRA_TEXT, body)
            }
            context.startActivity(Intent.createChooser(emailIntent, "Please select a mail application"))
        }
    }
}
