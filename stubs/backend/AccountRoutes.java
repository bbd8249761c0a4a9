package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Backend.route;

/**
 * The backend stand-in's account part: settings, coins, coin purchases, orders and the bound
 * email of a device (see Backend). A device's state keeps "coins", "email", "orders", "purchases".
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register() {
        route("GET", "v1/settings", AccountRoutes::settings);
        route("GET", "v1/coins", call -> coins(call.device));
        route("GET", "v1/tab/coin/list", call -> Backend.seed().get("coin_offers"));
        route("POST", "v1/buy/view", AccountRoutes::buyView);
        route("GET", "v1/orders", AccountRoutes::orders);
        route("GET", "v1/task/notification", call -> buyMessages(call.device));
        route("GET", "v1/device/bindEmail", AccountRoutes::bindEmail);
        route("POST", "v1/googlePay/callback", AccountRoutes::googlePay);
        route("POST", "v1/googlePay/payCallback", AccountRoutes::googlePay);
    }

    /** The seed's settings and offers, with the device's user and whether it has bound an email. */
    static JsonObject settings(Backend.Call call) {
        JsonObject seed = Backend.seed();
        JsonObject settings = seed.getAsJsonObject("settings").deepCopy();
        for (String offers : new String[]{"view_offers", "view_like_offers", "subscribe_offers", "turntable_task", "appDialog"}) {
            settings.add(offers, seed.get(offers));
        }
        JsonObject user = new JsonObject();
        user.addProperty("coins", call.device.get("coins").getAsInt());
        user.addProperty("is_new", call.device.getAsJsonArray("orders").size() == 0);
        settings.add("user", user);
        settings.addProperty("ifBindEmail", !call.device.get("email").getAsString().isEmpty());
        return settings;
    }

    static JsonObject coins(JsonObject device) {
        JsonObject coins = new JsonObject();
        coins.addProperty("coins", device.get("coins").getAsInt());
        return coins;
    }

    /** Pays a coin offer of the seed with the device's coins and adds its order. */
    static String buyView(Backend.Call call) {
        String offerId = call.required("offerId");
        JsonObject offer = find(offerId, "view_offers", "view_like_offers");
        if (offer == null) {
            offer = OffersRoutes.coinOffer(offerId);
        }
        if (offer == null || !"coin".equals(offer.get("type").getAsString())) {
            throw new Backend.Failure(404, "no coin offer " + offerId);
        }
        int price = offer.get("coins").getAsInt();
        int coins = call.device.get("coins").getAsInt();
        if (coins < price) {
            throw new Backend.Failure(1001, "not enough coins");
        }
        call.device.addProperty("coins", coins - price);
        return addOrder(call.device, offer, call.body.get("media"), price).get("orderId").getAsString();
    }

    /** The device's orders, newest first, after lastId when given. */
    static JsonArray orders(Backend.Call call) {
        JsonArray all = call.device.getAsJsonArray("orders");
        String lastId = call.param("lastId");
        JsonArray page = new JsonArray();
        boolean after = lastId == null || lastId.isEmpty();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (after) {
                page.add(order);
            }
            after |= order.get("orderId").getAsString().equals(lastId);
        }
        return page;
    }

    /** The ticker's cards: the device's last five orders, newest first, each with what it bought and when. */
    static JsonObject buyMessages(JsonObject device) {
        JsonArray orders = device.getAsJsonArray("orders");
        JsonArray cards = new JsonArray();
        for (int i = orders.size() - 1; i >= Math.max(0, orders.size() - 5); i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            JsonObject offer = order.getAsJsonObject("viewOffer");
            JsonObject card = new JsonObject();
            JsonElement picture = order.has("media") ? order.getAsJsonObject("media").get("picture") : null;
            card.addProperty("image", picture == null || picture.isJsonNull() ? "" : picture.getAsString());
            for (String[] kind : new String[][]{{"follow", "Followers"}, {"buyFollow", "Followers"}, {"like", "Likes"}, {"buyLike", "Likes"}, {"buyView", "Views"}}) {
                if (!card.has("title") && offer.has(kind[0]) && offer.get(kind[0]).getAsInt() > 0) {
                    card.addProperty("title", "+" + offer.get(kind[0]).getAsInt() + " " + kind[1]);
                }
            }
            card.addProperty("description", "Order " + order.get("orderId").getAsString() + " is " + order.get("orderStatus").getAsString());
            card.addProperty("timeAge", (System.currentTimeMillis() - order.get("payTime").getAsLong()) / 60_000 + " min ago");
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("orderCards", cards);
        return data;
    }

    static String bindEmail(Backend.Call call) {
        String email = call.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.Failure(400, "invalid email");
        }
        call.device.addProperty("email", email);
        return email;
    }

    /**
     * A Play receipt: unpaid unless Backend.markPaid named its purchaseToken; a paid one counts
     * once and credits the coins of the seed's coin offer it bought.
     */
    static String googlePay(Backend.Call call) {
        JsonObject receipt = JsonParser.parseString(call.required("data")).getAsJsonObject();
        String token = receipt.has("purchaseToken") ? receipt.get("purchaseToken").getAsString() : "";
        if (!Backend.isPaid(token)) {
            throw new Backend.Failure(402, "purchase not paid");
        }
        JsonArray purchases = call.device.getAsJsonArray("purchases");
        for (JsonElement seen : purchases) {
            if (seen.getAsString().equals(token)) {
                throw new Backend.Failure(409, "purchase already used");
            }
        }
        purchases.add(token);
        String offerId = call.param("offerId");
        JsonObject offer = find(offerId, "coin_offers");
        if (offer != null) {
            call.device.addProperty("coins", call.device.get("coins").getAsInt() + offer.get("effect").getAsInt());
        } else if (find(offerId, "turntable_offers") != null) {
            call.device.addProperty("iapSpins", StoreRoutes.iapSpins(call.device) + 1);
            return "success";
        } else if ((offer = find(offerId, "view_offers", "view_like_offers", "subscribe_offers")) == null
                && (offer = OffersRoutes.tabOffer(offerId, "iap_")) == null) {
            throw new Backend.Failure(404, "no offer " + offerId);
        }
        addOrder(call.device, offer, null, 0);
        return "success";
    }

    private static JsonObject find(String offerId, String... lists) {
        for (String list : lists) {
            for (JsonElement element : Backend.seed().getAsJsonArray(list)) {
                JsonObject offer = element.getAsJsonObject();
                String id = offer.has("offer_id") ? offer.get("offer_id").getAsString() : offer.get("offerId").getAsString();
                if (id.equals(offerId)) {
                    return offer.deepCopy();
                }
            }
        }
        return null;
    }

    static JsonObject addOrder(JsonObject device, JsonObject offer, JsonElement media, int coins) {
        JsonArray orders = device.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(orders.size() + 1));
        order.add("viewOffer", offer);
        if (media != null) {
            order.add("media", media);
        }
        order.addProperty("coins", coins);
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("orderStatus", "processing");
        orders.add(order);
        return order;
    }
}
