/*
 * Names the custom analytics events. Each constant carries its event string in value, and
 * EventTracker.trackEvent sends that string as the task name of a TASK event rather than as an
 * event name of its own.
 */
package app.tracking

/**
 * The string sent is value, not the constant name, and the two differ in places: LOGIN_SUCCESS
 * sends "login_event" and FOLLOW_PARSE_NORMAL sends "follow_parse_fail", so match reports by
 * value.
 */
enum class AnalyticsEvent(val value: String) {
    /** 用户当前语言以及国家 */
    USER_LANGUAGE_COUNTRY("language_country"),

    /** 请求时长日志 */
    REQUEST_TIME_LOG("request_time_log"),

    /** 免费包展示 */
    FREE_PACKAGE_SHOW("free_package_show"),

    /** 新用户 */
    NEW_USER("new_user"),

    /** 登录成功 */
    LOGIN_SUCCESS("login_event"),

    /** 登录成功（其他地方） */
    LOGIN_SUCCESS_OTHER("login_success_other"),

    /** 获取金币成功事件 */
    GET_COIN_SUCCESS("get_coin_success"),

    /** 登录失败 */
    LOGIN_FAIL("login_fail"),

    /** 登录失败埋点其他地方 */
    LOGIN_FAIL_OTHER("login_fail_other"),

    /** 购买成功 */
    BUY_SUCCESS("buy_success"),

    /** 购买失败，充值包配置为空 */
    LOGIN_FAIL_PACKAGE_EMPTY("login_fail_package_empty"),

    /** 谷歌购买状态 */
    GOOGLE_PAY_STATUS("google_pay_status"),

    BUY_STATUS("buy_status"),

    DEBUY_PURCHASE("debuy_purchase"),

    SET_ALARM("set_alarm"),

    /** 谷歌购买埋点返回服务器错误码 */
    GOOGLE_BUY_CODE("google_buy_code"),

    /** 被解析页面登录状态 */
    LOGIN_DATA_INNER_HTML("login_data_inner_html"),

    /** 关注解析失败 */
    FOLLOW_PARSE_NORMAL("follow_parse_fail"),

    /** 关注解析 js 逻辑失败 */
    FOLLOW_PARSE_JS("follow_parse_js"),

    /** 免费领取上报 */
    GET_FREE("get_free"),

    GOOGLE_ADS("google_ads"),

    /** 显示新用户弹窗 */
    SHOW_NEW_USER_DIALOG("show_new_user_dialog"),

    /** 显示购买消息卡片 */
    SHOW_BUY_MESSAGE_CARD("show_buy_message_card"),

    /**
     * PAY, EXPEND and CALLBACK come in start and end pairs, but nothing in the enum links a start
     * to its end.
     */
    PAY_START("pay_start"),

    PAY_END("pay_end"),

    EXPEND_START("expend_start"),

    EXPEND_END("expend_end"),

    CALLBACK_START("callback_start"),

    CALLBACK_END("callback_end"),

    /** 通过 Kochava 深度链接打开 App */
    KOCHAVA_DEEP_LINK_OPEN("kochava_deeplink_open"),

    /** 金币解锁 */
    coins_unlock("coins_unlock"),

    /** 主播订阅弹窗曝光 */
    anchor_subscribe_dialog("anchor_subscribe_dialog"),

    /** 直播页 停留时长 */
    staytime_livetab("staytime_livetab"),

    /** FUN页 停留时长 */
    staytime_WelveVia("staytime_WelveVia");
}
