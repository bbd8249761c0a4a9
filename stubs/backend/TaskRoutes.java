package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.Backend.route;

/**
 * The backend stand-in's task part (see Backend): the daily check-in and its progress, the custom
 * tasks, the custom-ad tasks and the download task, each credited once to the device. A device's
 * state keeps "checkInDays" (days checked in this week), "lastCheckIn" (the day of the last claim)
 * and "done" (the custom, custom-ad and download tasks it was credited for).
 */
final class TaskRoutes {
    private TaskRoutes() {
    }

    public static void register() {
        route("GET", "v1/task/daily_check_in", TaskRoutes::checkIn);
        route("GET", "v1/task/daily_check_in/progress", call -> progress(call.device));
        route("GET", "v1/task/customTask/list", TaskRoutes::customTasks);
        route("POST", "v1/task/customTask/finished", TaskRoutes::finishCustomTask);
        route("POST", "v1/task/custom_ad", TaskRoutes::customAd);
        route("GET", "v1/task/download", call -> credit(call.device, "download",
                Backend.seed().getAsJsonObject("settings").getAsJsonObject("download_task").get("reward").getAsInt()));
    }

    /** Credits the reward of the next day of the week's check-in, once a day. */
    static String checkIn(Backend.Call call) {
        String today = LocalDate.now().toString();
        if (today.equals(string(call.device, "lastCheckIn"))) {
            throw new Backend.Failure(1002, "You have already checked in today");
        }
        JsonArray rewards = Backend.seed().getAsJsonObject("settings").getAsJsonArray("checkin_rewards");
        int days = number(call.device, "checkInDays") % rewards.size();
        int reward = rewards.get(days).getAsJsonObject().get("reward").getAsInt();
        call.device.addProperty("coins", call.device.get("coins").getAsInt() + reward);
        call.device.addProperty("checkInDays", days + 1);
        call.device.addProperty("lastCheckIn", today);
        return "Check-in succeeded: +" + reward + " coins";
    }

    static JsonObject progress(JsonObject device) {
        JsonObject progress = new JsonObject();
        progress.addProperty("days", number(device, "checkInDays"));
        progress.addProperty("total", Backend.seed().getAsJsonObject("settings").getAsJsonArray("checkin_rewards").size());
        return progress;
    }

    /** The seed's custom tasks that the device hasn't done. */
    static JsonObject customTasks(Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement task : Backend.seed().getAsJsonArray("custom_tasks")) {
            if (!done(call.device, "task " + task.getAsJsonObject().get("id").getAsString())) {
                items.add(task);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalItems", items.size());
        list.add("itemList", items);
        return list;
    }

    static String finishCustomTask(Backend.Call call) {
        String id = call.required("id");
        for (JsonElement element : Backend.seed().getAsJsonArray("custom_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("id").getAsString().equals(id)) {
                return credit(call.device, "task " + id, task.get("reward").getAsInt());
            }
        }
        throw new Backend.Failure(404, "no custom task " + id);
    }

    /** A custom-ad task, named by the link it opened. */
    static String customAd(Backend.Call call) {
        String link = call.required("id");
        for (JsonElement element : Backend.seed().getAsJsonObject("settings").getAsJsonArray("custom_ad_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("webLink").getAsString().equals(link)) {
                return credit(call.device, "ad " + link, task.get("reward").getAsInt());
            }
        }
        throw new Backend.Failure(404, "no custom ad " + link);
    }

    private static String credit(JsonObject device, String key, int reward) {
        if (done(device, key)) {
            throw new Backend.Failure(1003, "This task is already done");
        }
        if (!device.has("done")) {
            device.add("done", new JsonArray());
        }
        device.getAsJsonArray("done").add(key);
        device.addProperty("coins", device.get("coins").getAsInt() + reward);
        return "+" + reward + " coins";
    }

    private static boolean done(JsonObject device, String key) {
        if (device.has("done")) {
            for (JsonElement seen : device.getAsJsonArray("done")) {
                if (seen.getAsString().equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int number(JsonObject device, String name) {
        return device.has(name) ? device.get(name).getAsInt() : 0;
    }

    private static String string(JsonObject device, String name) {
        return device.has(name) ? device.get(name).getAsString() : "";
    }
}
