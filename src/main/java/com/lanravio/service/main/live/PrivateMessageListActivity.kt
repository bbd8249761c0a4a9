/*
 * Hosts the private-message list in a single fragment container. On first creation it adds a new
 * fragment under a tag, and on each resume it marks that fragment visible so its list loads.
 */
package com.lanravio.service.main.live

import android.os.Bundle
import com.lanravio.service.base.activity.BaseActivity
import com.tikbooster.fans.follower.like.app.R
import app.message.PrivateMessageFragment
import app.support2.StatusBarUtils

class PrivateMessageListActivity : BaseActivity() {
    private val TAG = "PrivateMessageListActivity"
    private var messageFragment: PrivateMessageFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_message_list)
        StatusBarUtils.setLightStatusBar(this)

        // On recreation the fragment manager restores the tagged fragment itself; the field then
        // stays null, so onResume leaves the restored fragment's hint untouched.
        if (savedInstanceState == null) {
            messageFragment = PrivateMessageFragment.newInstance()

            if (messageFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, messageFragment!!, "messageListFragment")
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The list loads when its page shows, as a tab does.
        messageFragment?.userVisibleHint = true
    }
}
