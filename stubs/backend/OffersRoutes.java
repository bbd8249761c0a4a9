package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.route;

/**
 * The backend stand-in's offers-tab part (see Backend): the offers of each tab path named in the
 * seed's "offer_tabs", the free offer (once per device) and the coin offers of those tabs, which
 * AccountRoutes.buyView pays like the view offers.
 */
final class OffersRoutes {
    private OffersRoutes() {
    }

    public static void register() {
        for (String path : Backend.seed().getAsJsonObject("offer_tabs").keySet()) {
            route("GET", path, call -> Backend.seed().getAsJsonObject("offer_tabs").get(path));
        }
        route("POST", "v1/task/free_views", OffersRoutes::free);
    }

    /** The device's one free offer: an order of the seed's free follow offer, no coins paid. */
    static String free(Backend.Call call) {
        if (call.device.has("freeClaimed")) {
            throw new Backend.Failure(409, "free offer already claimed");
        }
        call.device.addProperty("freeClaimed", true);
        JsonObject free = Backend.seed().getAsJsonObject("free_offer").deepCopy();
        free.addProperty("source", call.required("source"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(call.device.getAsJsonArray("orders").size() + 1));
        order.add("viewOffer", free);
        if (call.body.has("media")) {
            order.add("media", call.body.get("media"));
        }
        order.addProperty("coins", 0);
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("orderStatus", "processing");
        call.device.getAsJsonArray("orders").add(order);
        return "success";
    }

    /** A coin offer ("coin_*") of the tabs, as a coin view offer priced at its coins; else null. */
    static JsonObject coinOffer(String offerId) {
        for (Map.Entry<String, JsonElement> tab : Backend.seed().getAsJsonObject("offer_tabs").entrySet()) {
            for (JsonElement group : tab.getValue().getAsJsonObject().getAsJsonArray("offers")) {
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray("newItems")) {
                    JsonObject offer = element.getAsJsonObject();
                    if (offerId.equals(offer.get("offerId").getAsString()) && offer.get("type").getAsString().startsWith("coin_")) {
                        JsonObject paid = offer.deepCopy();
                        paid.addProperty("offer_id", offerId);
                        paid.addProperty("type", "coin");
                        paid.addProperty("coins", offer.get("coin").getAsInt());
                        return paid;
                    }
                }
            }
        }
        return null;
    }
}
