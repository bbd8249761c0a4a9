package app.account

import androidx.fragment.app.Fragment
import com.lanravio.service.entity.CommonTaskEntity

/**
 * Makes the task pages of the account tab's pager.
 */
object FragmentFactory {

    /**
     * type 1 is the coin tasks page, 0 the service page. The page shows the list it is handed,
     * which the caller keeps filling.
     */
    fun newInstance(type: Int, tasks: ArrayList<CommonTaskEntity>): Fragment {
        return TaskFragment.newInstance(type, tasks)
    }
}
