package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static backend.Backend.route;

/**
 * The backend stand-in's account analysis part: the analysis settings of a username (the review
 * pages), computed from the seed's account of that name (its followers, followings, posts and
 * stories). An unknown username is refused.
 */
final class AnalyseRoutes {
    private AnalyseRoutes() {
    }

    public static void register() {
        route("GET", "v1/analyse/newSetting", AnalyseRoutes::newSetting);
    }

    static JsonObject newSetting(Backend.Call call) {
        String username = call.required("username");
        JsonElement found = Backend.seed().getAsJsonObject("review_accounts").get(username);
        if (found == null) {
            throw new Backend.Failure(404, "account not found");
        }
        JsonObject account = found.getAsJsonObject();
        JsonArray followers = account.getAsJsonArray("followers");
        JsonArray followings = account.getAsJsonArray("followings");
        JsonArray posts = account.getAsJsonArray("posts");
        int likes = 0;
        for (JsonElement post : posts) {
            likes += post.getAsJsonObject().get("likes").getAsInt();
        }
        Set<String> followerNames = names(followers);
        Set<String> followingNames = names(followings);
        Set<String> mutual = new HashSet<>(followerNames);
        mutual.retainAll(followingNames);

        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("userAvatar", "");
        user.add("userDataList", new JsonArray());
        user.addProperty("followerCount", followers.size());
        user.addProperty("followingCount", followings.size());
        user.addProperty("likeCount", likes);
        JsonObject analyse = new JsonObject();
        analyse.addProperty("tabName", "Analyse");
        analyse.add("analyseList", new JsonArray());
        analyse.add("followList", followers);
        analyse.add("followingList", followings);
        analyse.add("analyseUserBean", user);

        JsonArray stories = new JsonArray();
        for (JsonElement story : account.getAsJsonArray("stories")) {
            JsonObject data = new JsonObject();
            data.addProperty("dataType", "story");
            data.addProperty("name", story.getAsJsonObject().get("viewer").getAsString());
            data.addProperty("avatar", "");
            data.addProperty("cover", "");
            JsonObject detail = new JsonObject();
            detail.addProperty("type", "story");
            detail.add("data", data);
            stories.add(detail);
        }
        JsonObject story = new JsonObject();
        story.addProperty("tabName", "Story");
        story.add("analyseList", stories);

        JsonArray items = new JsonArray();
        items.add(item("posts", posts.size(), "Posts", false));
        items.add(item("likes", likes, "Likes", false));
        items.add(item("mutual", mutual.size(), "Mutual follows", false));
        items.add(item("notFollowingBack", followingNames.size() - mutual.size(), "Not following you back", true));
        items.add(item("fans", followerNames.size() - mutual.size(), "You don't follow back", true));
        JsonObject accountData = new JsonObject();
        accountData.addProperty("dataType", "account");
        accountData.addProperty("avatar", "");
        accountData.addProperty("username", username);
        accountData.add("userDataList", new JsonArray());
        accountData.add("itemList", items);
        accountData.addProperty("count", items.size());
        JsonObject accountDetail = new JsonObject();
        accountDetail.addProperty("type", "account");
        accountDetail.add("data", accountData);
        JsonObject accountPage = new JsonObject();
        accountPage.addProperty("tabName", "Account");
        JsonArray accountList = new JsonArray();
        accountList.add(accountDetail);
        accountPage.add("analyseList", accountList);

        JsonObject payment = new JsonObject();
        payment.addProperty("name", "VIP");
        payment.add("paymentList", new JsonArray());

        JsonObject config = new JsonObject();
        config.addProperty("backgroundColor", "#FFFFFF");
        config.add("analysePage", analyse);
        config.add("storyPage", story);
        config.add("accountPage", accountPage);
        config.add("paymentPage", payment);
        return config;
    }

    private static Set<String> names(JsonArray follows) {
        Set<String> names = new HashSet<>();
        for (JsonElement follow : follows) {
            names.add(follow.getAsJsonObject().get("username").getAsString());
        }
        return names;
    }

    private static JsonObject item(String type, int number, String title, boolean needVip) {
        JsonObject data = new JsonObject();
        data.addProperty("dataType", type);
        data.addProperty("number", number);
        data.addProperty("title", title);
        data.addProperty("iconName", type);
        data.addProperty("needVip", needVip);
        data.addProperty("description", title);
        JsonObject detail = new JsonObject();
        detail.addProperty("type", "item");
        detail.add("data", data);
        return detail;
    }
}
