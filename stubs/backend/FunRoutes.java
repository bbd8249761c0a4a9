package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.route;

/**
 * The backend stand-in's fun part (see Backend): the tabs, anchors and posts of the seed's "fun"
 * section. A tab's apiUrl lists its anchors, an anchor's thirdTabApiUrl pages its posts
 * (nextPageUrl). An unlock charges the post's coins once and the post stays unlocked (lockTime -1)
 * for the device, whose state keeps "funUnlocked" (post ids).
 */
final class FunRoutes {
    private static final int PAGE_SIZE = 6;

    private FunRoutes() {
    }

    public static void register() {
        route("GET", "v1/fun/tabList", call -> fun().getAsJsonObject("tabs"));
        route("GET", "v1/fun/anchors", FunRoutes::anchors);
        route("GET", "v1/fun/posts", FunRoutes::posts);
        route("POST", "v1/fun/post/unlock", FunRoutes::unlock);
    }

    private static JsonObject fun() {
        return Backend.seed().getAsJsonObject("fun");
    }

    /** The anchors of a tab, each with its first two posts and the url of all its posts. */
    static JsonObject anchors(Backend.Call call) {
        String tab = call.required("tab");
        JsonArray items = new JsonArray();
        for (JsonElement element : fun().getAsJsonArray("anchors")) {
            JsonObject anchor = element.getAsJsonObject();
            if (!anchor.get("tab").getAsString().equals(tab)) {
                continue;
            }
            JsonObject info = anchor.deepCopy();
            info.remove("tab");
            info.remove("posts");
            info.addProperty("ifSubscribe", false);
            JsonArray posts = posts(call.device, anchor);
            JsonObject item = new JsonObject();
            item.add("anchorInfo", info);
            item.add("firstPostInfo", posts.size() > 0 ? posts.get(0) : null);
            item.add("secondPostInfo", posts.size() > 1 ? posts.get(1) : null);
            item.addProperty("thirdTabApiUrl", "v1/fun/posts?anchorId=" + anchor.get("anchorId").getAsInt());
            items.add(item);
        }
        return page(items, items.size(), "");
    }

    /** One page of an anchor's posts, PAGE_SIZE from the page asked (0 first). */
    static JsonObject posts(Backend.Call call) {
        JsonObject anchor = anchor(Integer.parseInt(call.required("anchorId")));
        JsonArray all = posts(call.device, anchor);
        int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        String next = (page + 1) * PAGE_SIZE < all.size()
                ? "v1/fun/posts?anchorId=" + anchor.get("anchorId").getAsInt() + "&page=" + (page + 1) : "";
        return page(items, all.size(), next);
    }

    /** Charges the post's own coins (not the ones the app sends) and unlocks it, once. */
    static String unlock(Backend.Call call) {
        int postId = call.body.get("postId").getAsInt();
        JsonArray unlocked = unlocked(call.device);
        for (JsonElement a : fun().getAsJsonArray("anchors")) {
            for (JsonElement p : a.getAsJsonObject().getAsJsonArray("posts")) {
                JsonObject post = p.getAsJsonObject();
                if (post.get("postId").getAsInt() != postId) {
                    continue;
                }
                if (post.get("lockTime").getAsDouble() >= 0 && !unlocked.contains(post.get("postId"))) {
                    int balance = call.device.get("coins").getAsInt();
                    int coins = post.get("coins").getAsInt();
                    if (balance < coins) {
                        throw new Backend.Failure(1001, "not enough coins");
                    }
                    call.device.addProperty("coins", balance - coins);
                    unlocked.add(post.get("postId"));
                }
                return "";
            }
        }
        throw new Backend.Failure(404, "no post " + postId);
    }

    private static JsonArray posts(JsonObject device, JsonObject anchor) {
        JsonArray unlocked = unlocked(device);
        JsonArray posts = new JsonArray();
        for (JsonElement element : anchor.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            if (unlocked.contains(post.get("postId"))) {
                post.addProperty("lockTime", -1.0);
            }
            posts.add(post);
        }
        return posts;
    }

    private static JsonObject page(JsonArray items, int total, String next) {
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        data.addProperty("totalItems", total);
        data.addProperty("nextPageUrl", next);
        return data;
    }

    private static JsonObject anchor(int anchorId) {
        for (JsonElement element : fun().getAsJsonArray("anchors")) {
            if (element.getAsJsonObject().get("anchorId").getAsInt() == anchorId) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "no anchor " + anchorId);
    }

    private static JsonArray unlocked(JsonObject device) {
        if (!device.has("funUnlocked")) {
            device.add("funUnlocked", new JsonArray());
        }
        return device.getAsJsonArray("funUnlocked");
    }
}
