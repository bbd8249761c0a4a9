package backend;

import com.google.gson.JsonArray;

import static backend.Backend.route;

/**
 * The backend stand-in's part for what a device posts about itself (see Backend): the
 * device's TikTok profile, kept as the device's "tiktok", and its messages to the support, kept
 * in its "feedback".
 */
final class DeviceRoutes {
    private DeviceRoutes() {
    }

    public static void register() {
        route("POST", "v1/device/addTikTokInfo", DeviceRoutes::addTikTokInfo);
        route("POST", "v1/feedback", DeviceRoutes::feedback);
        // For tests: what a device has posted (null until it has).
        route("GET", "backend/tiktok", call -> call.device.get("tiktok"));
        route("GET", "backend/feedback", call -> call.device.get("feedback"));
    }

    /** Keeps the posted profile (pk, username, profile_pic_url) as the device's own. */
    static String addTikTokInfo(Backend.Call call) {
        call.required("pk");
        call.required("username");
        call.device.add("tiktok", call.body);
        return "success";
    }

    /** Adds a message to the support (content, email, type) to the device's own. */
    static String feedback(Backend.Call call) {
        call.required("content");
        if (!call.device.has("feedback")) {
            call.device.add("feedback", new JsonArray());
        }
        call.device.getAsJsonArray("feedback").add(call.body);
        return "success";
    }
}
