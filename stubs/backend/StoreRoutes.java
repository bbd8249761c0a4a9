package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

import static backend.Backend.route;

/**
 * The backend stand-in's store part: the turntable (its state and a spin), the coupons (the list,
 * the ones usable for an offer, receiving one), the gift-pack dialog and the order list (see
 * Backend). A device's state keeps "coins", "coupons" (the received ones), "iapSpins" (spins
 * bought through Play) and "orders".
 */
final class StoreRoutes {
    private StoreRoutes() {
    }

    public static void register() {
        route("GET", "v1/task/turntableState", StoreRoutes::turntableState);
        route("POST", "v1/task/turntable", StoreRoutes::spin);
        route("GET", "v1/couponCode/list", StoreRoutes::coupons);
        route("GET", "v1/couponCode/useList", StoreRoutes::usableCoupons);
        route("POST", "v1/couponCode/receive", StoreRoutes::receiveCoupon);
        route("GET", "v1/dialog/info", StoreRoutes::dialogInfo);
        route("GET", "v1/order/list", StoreRoutes::orderList);
    }

    /** "on" for an iap spin while the device holds one bought through Play, else an idle coin wheel. */
    static JsonObject turntableState(Backend.Call call) {
        JsonObject state = new JsonObject();
        boolean bought = iapSpins(call.device) > 0;
        state.addProperty("type", bought ? "iap" : "coin");
        state.addProperty("state", bought ? "on" : "off");
        return state;
    }

    /**
     * One spin: a coin spin costs the wheel's effect in coins (refused below it), an iap spin uses
     * one bought spin, an ad spin is free. The prize is drawn from the wheel's list and added to the
     * coins; index is its place in the list.
     */
    static JsonObject spin(Backend.Call call) {
        String type = call.required("type");
        JsonObject task = Backend.seed().getAsJsonObject("turntable_task");
        int coins = call.device.get("coins").getAsInt();
        JsonArray wheel;
        if ("iap".equals(type)) {
            if (iapSpins(call.device) == 0) {
                throw new Backend.Failure(402, "no spin bought");
            }
            call.device.addProperty("iapSpins", iapSpins(call.device) - 1);
            wheel = task.getAsJsonObject("iap").getAsJsonArray("turntable");
        } else {
            wheel = task.getAsJsonObject("coin").getAsJsonArray("turntable");
            if ("coin".equals(type)) {
                int cost = task.getAsJsonObject("coin").get("effect").getAsInt();
                if (coins < cost) {
                    throw new Backend.Failure(1001, "not enough coins");
                }
                coins -= cost;
            }
        }
        int index = ThreadLocalRandom.current().nextInt(wheel.size());
        int prize = wheel.get(index).getAsJsonObject().get("count").getAsInt();
        call.device.addProperty("coins", coins + prize);
        JsonObject result = new JsonObject();
        result.addProperty("index", index);
        result.addProperty("description", "You won " + prize + " coins");
        return result;
    }

    static int iapSpins(JsonObject device) {
        return device.has("iapSpins") ? device.get("iapSpins").getAsInt() : 0;
    }

    /** Tabs: the seed's coupons not yet received, the received unused ones, the used ones. */
    static JsonObject coupons(Backend.Call call) {
        JsonArray receivable = new JsonArray();
        for (JsonElement coupon : Backend.seed().getAsJsonArray("coupons")) {
            if (received(call.device, coupon.getAsJsonObject().get("id").getAsInt()) == null) {
                receivable.add(coupon);
            }
        }
        JsonArray mine = new JsonArray();
        JsonArray used = new JsonArray();
        for (JsonElement coupon : call.device.getAsJsonArray("coupons")) {
            (coupon.getAsJsonObject().get("used").getAsBoolean() ? used : mine).add(coupon);
        }
        JsonArray tabs = new JsonArray();
        tabs.add(tab("Receive", receivable));
        tabs.add(tab("Mine", mine));
        tabs.add(tab("Used", used));
        JsonObject data = new JsonObject();
        data.add("couponTabList", tabs);
        data.add("couponGetWay", Backend.seed().get("coupon_get_way"));
        data.addProperty("defaultIndex", 0);
        return data;
    }

    /** The received unused coupons, split by whether their offerType fits the offer. */
    static JsonObject usableCoupons(Backend.Call call) {
        String offerId = call.param("offerId");
        JsonArray canUse = new JsonArray();
        JsonArray notUse = new JsonArray();
        for (JsonElement element : call.device.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.get("used").getAsBoolean()) {
                String offerType = coupon.get("offerType").getAsString();
                (offerId != null && offerId.startsWith(offerType) ? canUse : notUse).add(coupon);
            }
        }
        JsonObject data = new JsonObject();
        data.add("canUseList", canUse);
        data.add("notUseList", notUse);
        data.add("couponGetWay", Backend.seed().get("coupon_get_way"));
        return data;
    }

    static String receiveCoupon(Backend.Call call) {
        int id = Integer.parseInt(call.required("couponId"));
        if (received(call.device, id) != null) {
            throw new Backend.Failure(409, "coupon already received");
        }
        for (JsonElement coupon : Backend.seed().getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("id").getAsInt() == id) {
                JsonObject mine = coupon.getAsJsonObject().deepCopy();
                mine.addProperty("used", false);
                call.device.getAsJsonArray("coupons").add(mine);
                return "success";
            }
        }
        throw new Backend.Failure(404, "no coupon " + id);
    }

    private static JsonObject received(JsonObject device, int id) {
        for (JsonElement coupon : device.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("id").getAsInt() == id) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject tab(String name, JsonArray coupons) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.add("couponInfoList", coupons);
        return tab;
    }

    /** The gift pack of the seed under the asked type. */
    static JsonElement dialogInfo(Backend.Call call) {
        JsonElement pack = Backend.seed().getAsJsonObject("gift_packs").get(call.required("type"));
        if (pack == null) {
            throw new Backend.Failure(404, "no dialog " + call.param("type"));
        }
        return pack;
    }

    /** The device's orders, newest first, in the shape of the order list. */
    static JsonObject orderList(Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement element : AccountRoutes.orders(call)) {
            JsonObject order = element.getAsJsonObject();
            JsonObject offer = order.getAsJsonObject("viewOffer");
            JsonObject item = new JsonObject();
            item.add("orderId", order.get("orderId"));
            // The money paid, without its sign (the list puts "$" before it); 0 when paid with coins or claimed free.
            String iap = offer.has("iap") && order.get("coins").getAsInt() == 0 ? offer.get("iap").getAsString() : "";
            item.addProperty("price", iap.isEmpty() ? "0" : iap.replaceAll("[^0-9.]", ""));
            // A view offer names its counts follow, like ...; a tab offer buyFollow, buyLike ...
            for (String[] count : new String[][]{{"follow", "buyFollow"}, {"like", "buyLike"}, {"view", "buyView"}, {"comment", "buyComment"}}) {
                item.addProperty(count[1], offer.has(count[0]) ? offer.get(count[0]).getAsInt() : offer.has(count[1]) ? offer.get(count[1]).getAsInt() : 0);
            }
            item.addProperty("buyCoin", offer.has("offerIdForGP") && offer.has("coins") ? offer.get("coins").getAsInt() : 0);
            if (order.has("media") && order.getAsJsonObject("media").has("picture")) {
                item.add("cover", order.getAsJsonObject("media").get("picture"));
            }
            item.add("orderStatus", order.get("orderStatus"));
            item.add("payTime", order.get("payTime"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        data.addProperty("totalItems", items.size());
        return data;
    }
}
