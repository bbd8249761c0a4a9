/*
 * Holds the two status strings "success" and "fail".
 */
package app.tracking

object StatusCodes {
    /** 业务常用状态码：成功 */
    val successStatus: String = "success"

    /** 业务常用状态码：失败 */
    val failStatus: String = "fail"
}
