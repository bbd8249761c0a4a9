/*
 * Bundles a background colour with per-page configs; only postsPage is nullable and may be absent.
 */
package com.lanravio.service.entity.review

import com.lanravio.service.entity.PostsPage
import java.io.Serializable

data class ReviewConfigBean(
    val backgroundColor: String,
    val analysePage: AnalysePage,
    val storyPage: StoryPage,
    val accountPage: AccountPage,
    val paymentPage: PaymentPage,
    val postsPage: PostsPage?,
) : Serializable
