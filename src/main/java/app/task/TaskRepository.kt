package app.task

import androidx.lifecycle.ViewModel
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.data.RepositoryNewNew

/**
 * The rewards of the rate, download and share tasks, claimed from the backend (ITaskService).
 */
class TaskRepository : ViewModel() {

    fun rate(observer: Observer<BaseBean<String>>) {
        RepositoryNewNew.getInstacne().rateUsCallback(observer)
    }

    fun download(observer: Observer<BaseBean<String>>) {
        RepositoryNewNew.getInstacne().downloadCallback(observer)
    }

    fun shareToFacebook(observer: Observer<BaseBean<String>>) {
        RepositoryNewNew.getInstacne().fbGuideCallback(observer)
    }
}
