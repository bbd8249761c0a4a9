package com.lanravio.service.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.state.AppState;
import app.support2.SpUtils;
import app.tracking.PageNames;
import com.google.gson.Gson;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.BuyMsgData;
import com.lanravio.service.data.bean.reponse.GiftGoodsList;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.SubscribeOffer;
import com.lanravio.service.data.bean.reponse.ViewLikeOffer;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.ShowContactMessage;
import com.lanravio.service.entity.event.SubscribeFunEvent;
import com.lanravio.service.main.sub.SubActivity;
import com.tikbooster.fans.follower.like.app.R;

import io.reactivex.disposables.Disposable;

/**
 * The app's main screen, started by FakeActivity, the notifications and the language switch
 * (extras IS_PUSH, IS_INVITE, INVITE_MESSAGE, reCreate). Its tabs follow the order that
 * ChangePageEvent's index counts; a ChangePageEvent switches to its tab.
 */
public class SplashV2Activity extends AppCompatActivity {
    private final List<String> tabPages = new ArrayList<>();
    private final List<TextView> tabButtons = new ArrayList<>();
    private int currentTab = -1;
    private boolean startDialogsOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The bottom sheets of the offers tab and the lottery take the content's height once it is laid out.
        View content = findViewById(android.R.id.content);
        content.post(() -> SpUtils.put(this, "SP_CONTENT_H", content.getHeight()));
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        // ChangePageEvent(1, 0) leads to the coins: the profile tab with the balance and the tasks.
        for (String page : new String[]{PageNames.INSTANCE.getFollowersTab(), PageNames.INSTANCE.getProfileTab(),
                PageNames.INSTANCE.getLiveTab(), PageNames.INSTANCE.getWelveVia(), PageNames.INSTANCE.getExportPage()}) {
            if (createTab(page) == null) {
                continue;
            }
            int index = tabPages.size();
            tabPages.add(page);
            TextView button = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            button.setText(page);
            button.setOnClickListener(v -> showTab(index));
            tabBar.addView(button);
            tabButtons.add(button);
        }
        if (savedInstanceState != null) {
            // The fragment manager brings back the shown tab; the start's dialogs stay opened once.
            startDialogsOpened = savedInstanceState.getBoolean("startDialogsOpened");
            if (getSupportFragmentManager().findFragmentById(R.id.main_container) != null) {
                currentTab = savedInstanceState.getInt("currentTab", -1);
            }
            for (int i = 0; i < tabButtons.size(); i++) {
                tabButtons.get(i).setSelected(i == currentTab);
            }
        }
        showChatDot();
        EventBus.getDefault().register(this);
        // The start's settings load (GET v1/settings); the tabs read the same view model.
        new ViewModelProvider(this).get(AppSettingViewModel.class).getAppSettings().observe(this, settings -> {
            // The first tab shows once they are in (or failed): it builds its limited-time banner from them.
            if (currentTab < 0) {
                showTab(0);
            }
            // Once a start: the tabs' reloads of the same settings open nothing again.
            if (settings != null && !startDialogsOpened) {
                startDialogsOpened = true;
                if (settings.appDialog != null) {
                    startActivity(new Intent(this, AppDialogActivity.class));
                }
                showGiftPack();
                // Account analysis mode starts at its login screen.
                if (AppConfigCache.Companion.getInstance().getReviewEnabled()) {
                    startActivity(new Intent(this, com.lanravio.service.review.ReviewLoginActivity.class));
                }
            }
        });
    }

    /** The server's gift pack (GET v1/dialog/info), once a start: full-screen when it has goods. */
    private void showGiftPack() {
        RepositoryNewNew.getInstacne().getGiftGoods(new Observer<BaseBean<GiftGoodsList>>() {
            @Override
            public void OnSuccess(BaseBean<GiftGoodsList> bean) {
                GiftGoodsList pack = bean.getData();
                if (pack != null && pack.goodsList != null && !pack.goodsList.isEmpty() && !isFinishing()) {
                    startActivity(new Intent(SplashV2Activity.this, GiftPackDialogActivity.class)
                            .putExtra("type", "gift").putExtra("goods_list", new Gson().toJson(pack)));
                }
            }

            @Override
            public void OnFail(String s) {
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        }, "gift");
    }

    /** The unread chats (GET v1/task/chatNotification), once a start: the tabs show their dot. */
    private void showChatDot() {
        RepositoryNewNew.getInstacne().getChatNotification(new Observer<BaseBean<ShowContactMessage>>() {
            @Override
            public void OnSuccess(BaseBean<ShowContactMessage> bean) {
                ShowContactMessage message = bean.getData();
                if (message != null && message.unreadCount > 0) {
                    AppState.unreadCount = message.unreadCount;
                    EventBus.getDefault().post("SHOW_CONTACT_DOT");
                }
            }

            @Override
            public void OnFail(String s) {
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
    }

    /** The fragment of a tab, or null while its page isn't part of the app. */
    private Fragment createTab(String page) {
        if (page.equals(PageNames.INSTANCE.getExportPage())) return com.lanravio.service.watermark.home.WatermarkFragment.newInstance();
        if (page.equals(PageNames.INSTANCE.getLiveTab())) return app.message.MockLiveFragment.newInstance(true);
        if (page.equals(PageNames.INSTANCE.getProfileTab())) return new app.account.AccountFragment();
        if (page.equals(PageNames.INSTANCE.getWelveVia())) return new welvevia.FunFragment();
        if (page.equals(PageNames.INSTANCE.getFollowersTab())) return new com.lanravio.service.main.post.PostFragmentV6();
        return null;
    }

    private void showTab(int index) {
        if (index < 0 || index >= tabPages.size() || index == currentTab) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(i == index);
        }
        Fragment tab = createTab(tabPages.get(index));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, tab)
                .commitAllowingStateLoss();
        // The tab learns that it is shown once it stands, as a pager tells its pages.
        findViewById(R.id.main_container).post(() -> {
            if (tab.isAdded()) {
                tab.setUserVisibleHint(true);
                // A tab made after the unread chats were found learns of them too, as a pager's pages did.
                if (AppState.unreadCount > 0) {
                    EventBus.getDefault().post("SHOW_CONTACT_DOT");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePage(ChangePageEvent event) {
        showTab(event.getParentChangeTo());
    }

    /** The offers tab's ticker asks for its cards (GET v1/task/notification): the recent orders' cards, then "showBuyMsg". */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyMsg(String event) {
        if (!"getBuyMsg".equals(event)) {
            return;
        }
        RepositoryNewNew.getInstacne().getBuyMsgData(new Observer<BaseBean<BuyMsgData>>() {
            @Override
            public void OnSuccess(BaseBean<BuyMsgData> bean) {
                BuyMsgData data = bean.getData();
                if (data != null && data.orderCards != null) {
                    AppConfigCache.Companion.getInstance().setOrderCards(data.orderCards);
                    EventBus.getDefault().post("showBuyMsg");
                }
            }

            @Override
            public void OnFail(String s) {
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
    }

    /** Once the offers tab's contact row hides the dot, the tabs shown later show none. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideContactDot(String event) {
        if ("HIDE_CONTACT_DOT".equals(event)) {
            AppState.unreadCount = 0;
        }
    }

    /**
     * Play's product details are in (PurchaseFragment's price caches, by product id): their prices go onto the offers
     * that the offer pages read (and the pages' saved lists), then the pages are told.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayPrices(String event) {
        if (!"InAppUpdatePrice".equals(event) && !"SubUpdatePrice".equals(event)) {
            return;
        }
        AppConfigCache cache = AppConfigCache.Companion.getInstance();
        if (cache.getViewOffers() != null) {
            for (ViewOffer offer : cache.getViewOffers()) {
                offer.originalPrice = playPrice(offer.offer_id, offer.originalPrice);
            }
            SpUtils.saveList(this, "SP_FOLLOWER_OFFERS", cache.getViewOffers());
        }
        if (cache.getViewLikeOffers() != null) {
            for (ViewLikeOffer offer : cache.getViewLikeOffers()) {
                offer.originalPrice = playPrice(offer.offer_id, offer.originalPrice);
            }
            SpUtils.saveList(this, "SP_LIKE_OFFERS", cache.getViewLikeOffers());
        }
        if (cache.getSubscribeOffers() != null) {
            for (SubscribeOffer offer : cache.getSubscribeOffers()) {
                offer.originalPrice = playPrice(offer.offer_id, offer.originalPrice);
            }
            SpUtils.saveList(this, "SP_SUB_OFFERS", cache.getSubscribeOffers());
        }
        // The limited-time offers are bought by their Play product id.
        if (cache.getLimitTimeViewOffer() != null) {
            cache.getLimitTimeViewOffer().originalPrice = playPrice(cache.getLimitTimeViewOffer().offerIdForGP, cache.getLimitTimeViewOffer().originalPrice);
        }
        if (cache.getOfferTab() != null && cache.getOfferTab().getLimitTimeOfferList() != null) {
            for (Offer offer : cache.getOfferTab().getLimitTimeOfferList()) {
                offer.setOriginalPrice(playPrice(offer.getOfferIdForGP(), offer.getOriginalPrice()));
            }
        }
        for (String update : new String[]{"UpdateViewPrice", "UpdateViewLikePrice", "UpdateSubPrice", "UpdateLimitBannerPrice"}) {
            EventBus.getDefault().post(update);
        }
    }

    /** Play's price of the product, else the price the offer has. */
    private static String playPrice(String productId, String price) {
        AppConfigCache cache = AppConfigCache.Companion.getInstance();
        if (cache.getPageMap() != null && cache.getPageMap().get(productId) != null) {
            return cache.getPageMap().get(productId);
        }
        if (cache.getCacheMap() != null && cache.getCacheMap().get(productId) != null) {
            return cache.getCacheMap().get(productId);
        }
        return price;
    }

    /** After coins are spent or bought: the server's balance to the headers and the coin checks. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinsChanged(String event) {
        if ("UPDATE_COINS".equals(event)) {
            // The view model has applied its new settings.
            EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", AppConfigCache.Companion.getInstance().getAppSettings(), false));
        } else if ("startToReqUserInfo".equals(event) || "buyViews".equals(event) || "coinChanged".equals(event)) {
            // Through the view model that new tabs read; it posts "UPDATE_COINS" once applied.
            new ViewModelProvider(this).get(AppSettingViewModel.class).refreshAppSetting();
        }
    }

    /** "Subscribe" in the fun tab's unlock dialog: the subscription pop-up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFun(SubscribeFunEvent event) {
        startActivity(new Intent(this, SubActivity.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
        outState.putBoolean("startDialogsOpened", startDialogsOpened);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
