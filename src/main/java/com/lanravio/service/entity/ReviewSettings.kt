/*
 * Background color plus four page configs; serializing this needs every nested page object
 * serializable too.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class ReviewSettings(val backgroundColor: String,
                          val analysePage: AnalysePage,
                          val postsPage: PostsPage,
                          val accountPage: AccountPage,
                          val paymentPage: PaymentPage) : Serializable
