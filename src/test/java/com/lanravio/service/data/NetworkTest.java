package com.lanravio.service.data;

import static com.lanravio.service.data.Calls.await;
import static com.lanravio.service.data.Calls.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.tikbooster.fans.follower.like.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import backend.Backend;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final RepositoryNewNew repository = RepositoryNewNew.getInstacne();

    @Test
    @SuppressWarnings("unchecked")
    public void theStartShowsTheSettingsOfTheBackend() {
        int coins = coins();
        call((Observer<BaseBean<String>> o) -> repository.buyView(o, "view_100", "followers", "coin", new FeedTask.Media()));
        List<Order> orders = ((BaseBean<List<Order>>) call((Observer<BaseBean<List<Order>>> o) ->
                repository.getOrders(o, null, null, null))).getData();
        assertEquals("view_100", orders.get(0).viewOffer.offer_id);

        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        Activity main = Robolectric.buildActivity(SplashV2Activity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The offers tab's header shows the balance.
        TextView header = await(() -> main.findViewById(R.id.agv));
        assertEquals(String.valueOf(coins - 50), await(() -> header.getText().length() > 0 ? header.getText().toString() : null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedCallsReachOnFail() throws Exception {
        assertEquals("invalid email", call((Observer<BaseBean<String>> o) -> repository.bindEmail(o, "not-an-email")));

        int coins = coins();
        String token = "token-" + System.nanoTime();
        PaymentRequest receipt = new PaymentRequest("test", "coins_100", "USD", null,
                "{\"purchaseToken\":\"" + token + "\"}", "signature");
        assertEquals("purchase not paid", call((Observer<BaseBean<String>> o) -> repository.googlePayCallBack(o, receipt)));
        Backend.markPaid(token);
        assertEquals("success", ((BaseBean<String>) call((Observer<BaseBean<String>> o) ->
                repository.googlePayCallBack(o, receipt))).getData());
        assertEquals(coins + 100, coins());

        // An HTTP error without the envelope (an empty body, or one that isn't JSON) fails with its status line.
        for (String body : new String[]{"", "<html>Bad gateway</html>"}) {
            assertEquals("HTTP 502 Response.error()", call((Observer<Object> o) ->
                    o.onError(new HttpException(Response.error(502, ResponseBody.create(null, body))))));
        }
    }

    @SuppressWarnings("unchecked")
    private int coins() {
        return ((BaseBean<CoinsResponse>) call((Observer<BaseBean<CoinsResponse>> o) -> repository.getCoinNum(o))).getData().coins;
    }
}
