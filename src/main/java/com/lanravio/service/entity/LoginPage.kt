/*
 * Holds nullable, mutable login screen texts and page names.
 */
package com.lanravio.service.entity

/**
 * All properties default to null, so LoginPage() yields an empty instance.
 */
data class LoginPage(
    var title:String? = null,
    var inputTopText:String? = null,
    var inputText:String? = null,
    var guideImage:String? = null,
    var buttonText:String? = null,
    var analysePageName:String?=null,
    var postsPageName:String?=null,
    var accountPageName:String?=null
)
