package com.lanravio.service.entity.live

import java.io.Serializable

//假数据  直播间
data class MockLiveData (
       val itemListBean:AnchorListBean,
       val giftList: List<MockGift>,
       val roomRule:String
) : Serializable
