package app.tabs;

import androidx.lifecycle.ViewModel;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * The offers tab's orders to the backend: free offers and free views (POST v1/task/free_views) and
 * offers paid with coins (POST v1/buy/view). The outcome goes to the observer.
 */
public class TabAdapter extends ViewModel {

    /** Claims the free views of a view offer for media. */
    public void claimFreeViews(Observer<BaseBean<String>> observer, String platform, String tag, FeedTask.Media media, String userId) {
        RepositoryNewNew.getInstacne().getFreeViews(observer, platform, tag, media, userId);
    }

    /** Claims the free offer (a new user's free followers) for media. */
    public void requestFree(Observer<BaseBean<String>> observer, String platform, String tag, FeedTask.Media media, String userId) {
        RepositoryNewNew.getInstacne().getFreeViews(observer, platform, tag, media, userId);
    }

    /**
     * Buys a view offer with coins. The buy body carries the offer, platform, tag and media only,
     * so userId and couponId stay on the device.
     */
    public void buyWithCoin(Observer<BaseBean<String>> observer, String offerId, String platform, String tag, FeedTask.Media media, String userId, Integer couponId) {
        RepositoryNewNew.getInstacne().buyView(observer, offerId, platform, tag, media);
    }

    /** Buys an offer of the offers tab with coins (same body as buyWithCoin). */
    public void buy(Observer<BaseBean<String>> observer, String offerId, String platform, String tag, FeedTask.Media media, String profileId, Integer couponId) {
        RepositoryNewNew.getInstacne().buyView(observer, offerId, platform, tag, media);
    }
}
