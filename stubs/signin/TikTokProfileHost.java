package signin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the outside TikTok web host that the app signs in against (the profile page of a
 * username, the cover of a post link), which can't be had. It knows the users of its seed file
 * (stubs/signin/tiktok_users.json, or -Dsignin.seed) and nobody else; no network.
 */
public final class TikTokProfileHost {
    private static JsonArray users;

    private TikTokProfileHost() {
    }

    private static synchronized JsonArray users() {
        if (users == null) {
            try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("signin.seed", "stubs/signin/tiktok_users.json")))) {
                users = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("users");
            } catch (Exception e) {
                throw new IllegalStateException("sign-in stand-in: " + e, e);
            }
        }
        return users;
    }

    /** The profile page of uniqueId as {"userInfo": {"user", "stats"}}, or null: no such user. */
    public static String profile(String uniqueId) {
        for (JsonElement element : users()) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.getAsJsonObject("user").get("uniqueId").getAsString().equalsIgnoreCase(uniqueId)) {
                JsonObject userInfo = new JsonObject();
                userInfo.add("user", entry.get("user"));
                userInfo.add("stats", entry.get("stats"));
                JsonObject page = new JsonObject();
                page.add("userInfo", userInfo);
                return page.toString();
            }
        }
        return null;
    }

    /** The cover picture of the post at link, or null: no such post. */
    public static String postCover(String link) {
        for (JsonElement element : users()) {
            JsonArray posts = element.getAsJsonObject().getAsJsonArray("posts");
            for (int i = 0; posts != null && i < posts.size(); i++) {
                JsonObject post = posts.get(i).getAsJsonObject();
                if (post.get("link").getAsString().equals(link)) {
                    return post.get("cover").getAsString();
                }
            }
        }
        return null;
    }
}
