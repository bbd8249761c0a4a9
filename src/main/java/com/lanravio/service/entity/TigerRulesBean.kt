/*
 * Holds one rule entry, an integer icon and three text lines, all mutable and serializable.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class TigerRulesBean(var icon:Int,var desc:String,var desc1:String,var desc2:String):Serializable
