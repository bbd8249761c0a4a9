/*
 * Returns the index of the first character 0–9 in a string, or -1 when none occurs.
 */
package app.support2

import java.util.regex.Pattern

/**
 * 数字位置定位工具
 */
object DigitLocator {
    /**
     * 返回字符串中第一个数字的位置
     */
    fun indexOfDigit(str: String?): Int {
        val matcher = Pattern.compile("[0-9]").matcher(str)
        return if (matcher.find()) matcher.start() else -1
    }
}
