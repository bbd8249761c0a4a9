package backend;

import static backend.Backend.route;

/**
 * The backend stand-in's part for what the app's background work posts (see Backend): the
 * device's TikTok profile, kept as the device's "tiktok".
 */
final class DeviceRoutes {
    private DeviceRoutes() {
    }

    public static void register() {
        route("POST", "v1/device/addTikTokInfo", DeviceRoutes::addTikTokInfo);
        // For tests: what a device has posted (null until it has).
        route("GET", "backend/tiktok", call -> call.device.get("tiktok"));
    }

    /** Keeps the posted profile (pk, username, profile_pic_url) as the device's own. */
    static String addTikTokInfo(Backend.Call call) {
        call.required("pk");
        call.required("username");
        call.device.add("tiktok", call.body);
        return "success";
    }
}
