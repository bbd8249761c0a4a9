package lottery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.TurnTableState;

import io.reactivex.disposables.Disposable;

/**
 * The turntable's state (GET v1/task/turntableState), loaded once when first asked for. A failed
 * load emits null, which the lottery screen treats as an idle coin wheel.
 */
public class LotteryViewModel extends ViewModel {
    private MutableLiveData<TurnTableState> turntableState;

    public LiveData<TurnTableState> getTurntableState() {
        if (turntableState == null) {
            turntableState = new MutableLiveData<>();
            RepositoryNewNew.getInstacne().getTurnTableState(new Observer<BaseBean<TurnTableState>>() {
                @Override
                public void OnSuccess(BaseBean<TurnTableState> bean) {
                    turntableState.postValue(bean == null ? null : bean.getData());
                }

                @Override
                public void OnFail(String msg) {
                    turntableState.postValue(null);
                }

                @Override
                public void OnCompleted() {
                }

                @Override
                public void OnDisposable(Disposable d) {
                }
            });
        }
        return turntableState;
    }
}
