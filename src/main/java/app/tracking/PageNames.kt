package app.tracking

/**
 * Each property holds the exact page string. Renaming a property keeps the value, while editing a
 * string changes what callers pass on.
 */
object PageNames {
    /** 直播 tab */
    val liveTab: String = "LIVE_tab"

    /** FUN tab */
    val welveVia: String = "FUN_tab"

    /** FUN 子 tab */
    val funSubtab: String = "FUN_subtab"

    /** fun 页面曝光 */
    val funShow: String = "fun_show"

    /** chat 页面曝光 */
    private val chatShowPage: String = "chat_show"

    /** Chat - chats tab */
    val chatTab: String = "chat_tab"

    /** Followers - followers tab */
    val followersTab: String = "followers_tab"

    /** Earn - earn tab */
    val earnTab: String = "earn_tab"

    /** My - profile tab */
    val profileTab: String = "profile_tab"

    /** The watermark editor (its page_url) */
    val exportPage: String = "export_page"

    /** CG 聊天详情页 */
    val cgChatDetail: String = "CG_chat_detail"

    /** 主播订阅弹窗曝光 */
    val anchorSubscribeDialog: String = "anchor_subscribe_dialog"
}
