/*
 * Groups bet, line, token and free-time count; unlike its neighbours it is not Serializable.
 */
package com.lanravio.service.entity

data class TigerTimesData(val bet: Int,val line: Int,val token: String,val freeTimes: Int)
