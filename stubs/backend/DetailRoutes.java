package backend;

import com.google.gson.JsonObject;

import static backend.Backend.route;

/**
 * The backend stand-in's part for the offer detail page (see Backend): the free views, which a
 * device claims once. A device's state keeps "freeViews" (true once claimed); the claim adds an
 * order for the media it names.
 */
final class DetailRoutes {
    private DetailRoutes() {
    }

    public static void register() {
        route("POST", "v1/task/free_views", DetailRoutes::freeViews);
    }

    static String freeViews(Backend.Call call) {
        if (call.device.has("freeViews") && call.device.get("freeViews").getAsBoolean()) {
            throw new Backend.Failure(1003, "The free views are already claimed");
        }
        if (call.body.get("media") == null || call.body.get("media").isJsonNull()) {
            throw new Backend.Failure(400, "media is missing");
        }
        call.device.addProperty("freeViews", true);
        // The claim names no offer: it takes the tabs' free offer, whose count the order records.
        JsonObject offer = OffersRoutes.tabOffer(null, "free");
        AccountRoutes.addOrder(call.device, offer, call.body.get("media"), 0);
        return "success";
    }
}
