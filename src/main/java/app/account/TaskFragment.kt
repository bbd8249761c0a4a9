package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards.ui.TaskAdapter
import app.support.ToastUtils
import app.support2.ContactHelper
import app.support2.DialogUtils
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.CheckInProgress
import com.lanravio.service.data.bean.request.SubmitCustomTask
import com.lanravio.service.data.viewmodel.AppSettingViewModel
import com.lanravio.service.entity.ChangePageEvent
import com.lanravio.service.entity.CommonTaskEntity
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.main.store.CouponActivity
import com.lanravio.service.main.store.LotteryActivity
import com.lanravio.service.main.store.OrderListNewActivity
import com.tikbooster.fans.follower.like.app.R
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * One task page of the account tab: the tasks in a TaskAdapter, each tap doing its task. A task
 * that earns coins refreshes the settings, so the balance on the account tab moves.
 */
class TaskFragment : Fragment(), TaskAdapter.OnTaskClickListener {

    private var tasks = ArrayList<CommonTaskEntity>()
    private var adapter: TaskAdapter? = null
    private var settingsViewModel: AppSettingViewModel? = null

    companion object {
        fun newInstance(type: Int, tasks: ArrayList<CommonTaskEntity>): TaskFragment {
            return TaskFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putSerializable("tasks", tasks)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.getSerializable("tasks") as? ArrayList<CommonTaskEntity>)?.let { tasks = it }
        val view = inflater.inflate(R.layout.fragment_task_list, container, false) as RecyclerView
        view.layoutManager = LinearLayoutManager(context)
        adapter = TaskAdapter(context).apply {
            setOnTaskClick(this@TaskFragment)
            setTasks(tasks)
        }
        view.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsViewModel = ViewModelProviders.of(requireActivity()).get(AppSettingViewModel::class.java)
        // The account tab fills the list from the same settings; the page shows it once every
        // observer has heard them.
        settingsViewModel?.appSettings?.observe(viewLifecycleOwner) {
            view.post { showTasks() }
        }
    }

    fun showTasks() {
        adapter?.setTasks(tasks)
    }

    override fun onTaskClick(task: CommonTaskEntity, position: Int) {
        when (task.kind) {
            "item_buy_coins" -> startActivity(Intent(activity, CoinBuyActivity::class.java))
            "item_daily_check_in" -> checkIn()
            "item_lucky_coins" -> startActivity(Intent(activity, LotteryActivity::class.java))
            "item_order" -> startActivity(Intent(activity, OrderListNewActivity::class.java))
            "item_coupon" -> startActivity(Intent(activity, CouponActivity::class.java))
            "item_tiktok" -> (parentFragment as AccountFragment).toLogin()
            "item_email" -> ContactHelper.getInstance().contactSupport(requireContext(), null)
            "item_log_off" -> (parentFragment as AccountFragment).onLogoutClick(requireView())
            "item_follow" -> EventBus.getDefault().post(ChangePageEvent(0, 0))
            "item_like" -> EventBus.getDefault().post(ChangePageEvent(0, 1))
            "item_custom_ad_tasks" -> {
                openLink(task.url)
                RepositoryNewNew.getInstacne().customAdCallback(RewardObserver(), task.url)
            }
            "item_custom_task" -> {
                openLink(if (!task.marketLink.isNullOrBlank()) task.marketLink else task.webLink)
                RepositoryNewNew.getInstacne().submitCustomTask(RewardObserver(), SubmitCustomTask(task.id))
            }
            "item_rate_us", "item_download", "item_to_fb" -> {
                // The account tab claims the task's reward when the user comes back from the link.
                (parentFragment as AccountFragment).pendingRewardTask = when (task.kind) {
                    "item_rate_us" -> "rate_task"
                    "item_download" -> "download_task"
                    else -> "to_fb"
                }
                openLink(task.url)
            }
        }
    }

    /**
     * Claims today's check-in; the backend refuses a second claim on the same day.
     */
    private fun checkIn() {
        RepositoryNewNew.getInstacne().checkIn(object : RewardObserver() {
            override fun OnSuccess(stringBaseBean: BaseBean<String>) {
                super.OnSuccess(stringBaseBean)
                RepositoryNewNew.getInstacne().getCheckInProgress(object : Observer<BaseBean<CheckInProgress>>() {
                    override fun OnSuccess(progress: BaseBean<CheckInProgress>) {
                        progress.data?.let {
                            AppConfigCache.instance.updateCheckInProgress(it)
                            if (isAdded) {
                                ToastUtils.show(getString(R.string.account_check_in_progress, it.days, it.total))
                            }
                        }
                    }

                    override fun OnFail(errorMsg: String) {
                    }

                    override fun OnCompleted() {
                    }

                    override fun OnDisposable(d: Disposable) {
                    }
                })
            }
        })
    }

    private fun openLink(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows what the backend says of a claimed reward and refreshes the settings, whose new
     * balance the account tab animates; a refused claim shows the backend's reason.
     */
    private open inner class RewardObserver : Observer<BaseBean<String>>() {
        override fun OnSuccess(stringBaseBean: BaseBean<String>) {
            if (isAdded) {
                DialogUtils.showMessage(context, stringBaseBean.data, "OK")
            }
            settingsViewModel?.refreshAppSetting()
        }

        override fun OnFail(errorMsg: String) {
            ToastUtils.show(errorMsg)
        }

        override fun OnCompleted() {
        }

        override fun OnDisposable(d: Disposable) {
        }
    }
}
