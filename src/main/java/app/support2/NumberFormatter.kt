/*
 * Shortens counts for display and pulls digits out of text.
 */
package app.support2

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 数字格式化工具类
 */
object NumberFormatter {
    /**
     * 格式化数量显示
     * @param count 原始数量
     * @return 格式化后的字符串
     */
    fun formatCount(count: Int): String {
        val format = DecimalFormat("0.#")
        format.roundingMode = RoundingMode.FLOOR
        
        // Counts are floored to one decimal after dividing by 10^4 (suffix w+) or 10^3 (suffix
        // k+). For example, 12345 becomes 1.2w+, 1999 becomes 1.9k+, 10000 becomes 1w+, and 10^8
        // or more is capped at 9999w+.
        return if (count >= 100000000) {
            "9999w+"
        } else if (count >= 10000) {
            format.format(BigDecimal(count).movePointLeft(4)) + "w+"
        } else if (count >= 1000) {
            format.format(BigDecimal(count).movePointLeft(3)) + "k+"
        } else {
            count.toString()
        }
    }
    
    /**
     * 提取字符串中的数字
     */
    fun extractDigits(oldString: String): String {
        val buffer = StringBuffer()
        // Digits are joined in order, so "a1b22" gives "122".
        val matcher = Pattern.compile("\\d").matcher(oldString)
        while (matcher.find()) {
            buffer.append(matcher.group())
        }
        return buffer.toString()
    }
}
