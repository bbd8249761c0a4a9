/*
 * Holds the slot page's state as one immutable value: rules, rankings, win messages, coin balance,
 * dialogs and bet settings.
 */
package com.lanravio.service.entity

import java.io.Serializable

/**
 * Only slotOfferListDialog is nullable, so callers must handle a missing offer list.
 */
data class SlotPageData(
    val lapRules: LapRules,
    val rankListInfo: RankListInfo,
    val winMessageList: List<String>,
    val winMessageBeanList: List<WinUserInfo>,
    val coins: Int,
    val slotCoinDialog: SlotCoinDialog,
    val slotOfferListDialog: List<SlotCoinDialog>?,
    val slotGameBetCoinList: ArrayList<Int>,
    val slotGameDefaultBetCoins: Int,
    val slotGameDefaultLine: Int,
    val freeTimes: Int,
    val slotDialogTimes: Int
) : Serializable
