package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.route;

/**
 * The backend stand-in's offers-tab part (see Backend): the offers of each tab path named in the
 * seed's "offer_tabs" and the coin offers of those tabs, which AccountRoutes.buyView pays like the
 * view offers, and their Play offers ("iap_*"), whose receipts AccountRoutes.googlePay takes. (The
 * free offer is DetailRoutes' free views claim, whose order records it.)
 */
final class OffersRoutes {
    private OffersRoutes() {
    }

    public static void register() {
        for (String path : Backend.seed().getAsJsonObject("offer_tabs").keySet()) {
            route("GET", path, call -> Backend.seed().getAsJsonObject("offer_tabs").get(path));
        }
    }

    /** A coin offer ("coin_*") of the tabs, as a coin view offer priced at its coins; else null. */
    static JsonObject coinOffer(String offerId) {
        JsonObject paid = tabOffer(offerId, "coin_");
        if (paid != null) {
            paid.addProperty("type", "coin");
            paid.addProperty("coins", paid.get("coin").getAsInt());
        }
        return paid;
    }

    /** The tabs' offer of that id (any id when null) whose type starts with typePrefix, with its offer_id; else null. */
    static JsonObject tabOffer(String offerId, String typePrefix) {
        for (Map.Entry<String, JsonElement> tab : Backend.seed().getAsJsonObject("offer_tabs").entrySet()) {
            for (JsonElement group : tab.getValue().getAsJsonObject().getAsJsonArray("offers")) {
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray("newItems")) {
                    JsonObject offer = element.getAsJsonObject();
                    if ((offerId == null || offerId.equals(offer.get("offerId").getAsString())) && offer.get("type").getAsString().startsWith(typePrefix)) {
                        JsonObject found = offer.deepCopy();
                        found.addProperty("offer_id", offer.get("offerId").getAsString());
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
