package offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.OfferAdapter;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.OffersNew;

import io.reactivex.disposables.Disposable;

/**
 * An offers tab whose offers the backend gives at the tab's apiUrl: each group of them under its
 * title, listed by OfferAdapter for the app the tab is named after (a tapped offer opens its
 * detail page; a TikTok tab's and a free one go out as ItemClickNewEvent).
 */
public class OfferListFragment extends Fragment {

    public static OfferListFragment newInstance(String appName, String apiUrl) {
        OfferListFragment fragment = new OfferListFragment();
        Bundle args = new Bundle();
        args.putString("appName", appName);
        args.putString("apiUrl", apiUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout groups = new LinearLayout(getContext());
        groups.setOrientation(LinearLayout.VERTICAL);
        RepositoryNewNew.getInstacne().getNewOffers(new Observer<BaseBean<OffersNew>>() {
            @Override
            public void OnSuccess(BaseBean<OffersNew> result) {
                if (getContext() == null || result.getData() == null || result.getData().offers == null) {
                    return;
                }
                for (OffersNew.OfferItem item : result.getData().offers) {
                    TextView title = new TextView(getContext());
                    title.setText(item.secondTabName);
                    groups.addView(title);
                    RecyclerView list = new RecyclerView(getContext());
                    list.setLayoutManager(new LinearLayoutManager(getContext()));
                    OfferAdapter adapter = new OfferAdapter(getContext(), getArguments().getString("appName"), null);
                    list.setAdapter(adapter);
                    adapter.setItems(item);
                    groups.addView(list);
                }
            }

            @Override
            public void OnFail(String msg) {
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        }, getArguments().getString("apiUrl"));
        return groups;
    }
}
