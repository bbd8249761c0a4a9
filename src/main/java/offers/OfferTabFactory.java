package offers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lanravio.service.main.post.FollowersFragment;
import com.lanravio.service.main.post.HeartsFragment;
import com.lanravio.service.main.post.SubscribeFragment;

/**
 * Makes the page of one offers tab: a tab with an apiUrl lists the offers loaded from it (the
 * tab's name is the app they are for); the others are the built-in Followers, Hearts and
 * Subscribe pages, by the tab's name.
 */
public class OfferTabFactory {

    public static Fragment createFragment(String name, String apiUrl, int index) {
        if (!TextUtils.isEmpty(apiUrl)) {
            return OfferListFragment.newInstance(name, apiUrl);
        }
        if ("Hearts".equals(name)) {
            return HeartsFragment.Companion.newInstance();
        }
        if ("Subscribe".equals(name)) {
            return SubscribeFragment.Companion.newInstance();
        }
        return FollowersFragment.Companion.newInstance();
    }
}
