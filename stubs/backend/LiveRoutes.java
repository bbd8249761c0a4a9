package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.route;

/**
 * The backend stand-in's live part (see Backend): the rooms, gifts and chats of the seed's "live"
 * section. A room's chat gives each poll its next seed line and the lines other devices sent or
 * gifted since the last poll (the sender shows its own). A gift, a chat message and an unlock cost
 * coins. A device's state keeps "liveFollows" (anchor ids), "livePolls" (per room: seed lines and
 * room lines seen), "chatSent" (its chat messages), "chatRead" (chats opened) and "chatUnlocked"
 * (message ids).
 */
final class LiveRoutes {
    private static final int PAGE_SIZE = 10;
    /** Lines sent into each room: {deviceId, username, content, style, giftName, ...}. */
    private static final Map<Integer, List<JsonObject>> ROOM_LINES = new ConcurrentHashMap<>();

    private LiveRoutes() {
    }

    public static void register() {
        route("GET", "v1/anchor/room/page", LiveRoutes::rooms);
        route("GET", "v1/anchor/room/play", call -> "");
        route("GET", "v1/anchor/room/pullDynamic", LiveRoutes::poll);
        route("POST", "v1/anchor/room/reply", LiveRoutes::reply);
        route("POST", "v1/anchor/room/buyGift", LiveRoutes::buyGift);
        route("POST", "v1/anchor/room/follow", LiveRoutes::follow);
        route("GET", "v1/anchor/room/chat/list", LiveRoutes::chatList);
        route("GET", "v1/anchor/room/chat/historyDetail", LiveRoutes::history);
        route("GET", "v1/anchor/room/chat/newDetail", LiveRoutes::newMessages);
        route("POST", "v1/anchor/room/chat/sendMessage", LiveRoutes::sendMessage);
        route("GET", "v1/anchor/room/chat/msgUnlock", LiveRoutes::unlock);
        route("GET", "v1/task/chatNotification", call -> chatNotification(call.device));
    }

    private static JsonObject live() {
        return Backend.seed().getAsJsonObject("live");
    }

    /** The rooms with the device's follows, the gifts and the room rule. */
    static JsonObject rooms(Backend.Call call) {
        JsonArray follows = array(call.device, "liveFollows");
        JsonArray items = new JsonArray();
        for (JsonElement element : live().getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject().deepCopy();
            room.remove("messages");
            room.addProperty("ifFollow", follows.contains(room.getAsJsonObject("anchor").get("anchorId")));
            items.add(room);
        }
        JsonObject list = new JsonObject();
        list.add("itemList", items);
        list.addProperty("totalItems", items.size());
        list.addProperty("nextPageUrl", "");
        JsonObject data = new JsonObject();
        data.add("itemListBean", list);
        data.add("giftList", live().get("gifts"));
        data.add("roomRule", live().get("roomRule"));
        return data;
    }

    /** The room's next seed line and the lines other devices sent since this device's last poll. */
    static JsonObject poll(Backend.Call call) {
        JsonObject room = room(Integer.parseInt(call.required("roomId")));
        int roomId = room.get("roomId").getAsInt();
        JsonObject seen = object(object(call.device, "livePolls"), String.valueOf(roomId));
        JsonArray lines = new JsonArray();
        JsonArray seedLines = room.getAsJsonArray("messages");
        int seedSeen = seen.has("seed") ? seen.get("seed").getAsInt() : 0;
        if (seedLines.size() > 0) {
            JsonObject line = seedLines.get(seedSeen % seedLines.size()).getAsJsonObject().deepCopy();
            line.addProperty("level", 1);
            line.addProperty("style", "text");
            lines.add(line);
        }
        List<JsonObject> sent = ROOM_LINES.getOrDefault(roomId, new ArrayList<>());
        int sentSeen = seen.has("lines") ? seen.get("lines").getAsInt() : 0;
        String deviceId = call.param("deviceId");
        for (JsonObject line : sent.subList(Math.min(sentSeen, sent.size()), sent.size())) {
            if (!line.get("deviceId").getAsString().equals(deviceId)) {
                JsonObject copy = line.deepCopy();
                copy.remove("deviceId");
                lines.add(copy);
            }
        }
        seen.addProperty("seed", seedSeen + 1);
        seen.addProperty("lines", sent.size());
        JsonObject data = new JsonObject();
        data.add("liveMessageList", lines);
        data.addProperty("privateMessageRedCount", unreadChats(call.device));
        data.add("onlinePeopleCount", room.get("onlinePeopleCount"));
        return data;
    }

    static String reply(Backend.Call call) {
        int roomId = room(Integer.parseInt(call.required("roomId"))).get("roomId").getAsInt();
        addLine(call, roomId, call.required("content"), "text", null);
        return "";
    }

    /** Charges the gift's coins and shows it to the room. */
    static String buyGift(Backend.Call call) {
        int roomId = room(Integer.parseInt(call.required("roomId"))).get("roomId").getAsInt();
        String offerId = call.required("offerId");
        JsonObject gift = null;
        for (JsonElement element : live().getAsJsonArray("gifts")) {
            if (element.getAsJsonObject().get("offerId").getAsString().equals(offerId)) {
                gift = element.getAsJsonObject();
            }
        }
        if (gift == null) {
            throw new Backend.Failure(404, "no gift " + offerId);
        }
        charge(call.device, gift.get("coins").getAsInt());
        addLine(call, roomId, "sent", "gift", gift);
        return "";
    }

    /** Follows the anchor, or unfollows one already followed. */
    static String follow(Backend.Call call) {
        JsonElement anchorId = Backend.GSON.toJsonTree(Integer.parseInt(call.required("anchorId")));
        JsonArray follows = array(call.device, "liveFollows");
        if (!follows.remove(anchorId)) {
            follows.add(anchorId);
        }
        return "";
    }

    /** The chats, a page at a time, each with its last message and whether it is unread. */
    static JsonObject chatList(Backend.Call call) {
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        JsonArray chats = live().getAsJsonArray("chats");
        JsonArray read = array(call.device, "chatRead");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(chats.size(), page * PAGE_SIZE); i++) {
            JsonObject chat = chats.get(i).getAsJsonObject();
            JsonObject anchor = anchor(chat.get("anchorId").getAsInt());
            List<JsonObject> messages = messages(call.device, chat);
            JsonObject last = messages.get(messages.size() - 1);
            JsonObject item = new JsonObject();
            item.add("chatId", chat.get("chatId"));
            item.add("anchorName", anchor.get("name"));
            item.add("anchorAvatar", anchor.get("avatar"));
            item.addProperty("lastMessage", last.get("needUnlock").getAsBoolean() || !"text".equals(last.get("type").getAsString())
                    ? "[" + last.get("type").getAsString() + "]" : last.get("content").getAsString());
            item.add("lastMessageTime", last.get("createTime"));
            item.addProperty("showRedPoint", !read.contains(chat.get("chatId")));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        data.addProperty("totalItems", chats.size());
        data.addProperty("nextPageUrl", page * PAGE_SIZE < chats.size()
                ? Backend.start() + "v1/anchor/room/chat/list?page=" + (page + 1) : "");
        return data;
    }

    /** A page of the chat's messages, newest first; opening it marks the chat read. */
    static JsonObject history(Backend.Call call) {
        JsonObject chat = chat(Integer.parseInt(call.required("chatId")));
        JsonArray read = array(call.device, "chatRead");
        if (!read.contains(chat.get("chatId"))) {
            read.add(chat.get("chatId"));
        }
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> messages = messages(call.device, chat);
        JsonArray items = new JsonArray();
        int end = messages.size() - (page - 1) * PAGE_SIZE;
        for (int i = end - 1; i >= Math.max(0, end - PAGE_SIZE); i--) {
            items.add(messages.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        data.addProperty("totalItems", messages.size());
        data.addProperty("nextPageUrl", end - PAGE_SIZE > 0 ? Backend.start() + "v1/anchor/room/chat/historyDetail?chatId="
                + chat.get("chatId").getAsInt() + "&page=" + (page + 1) : "");
        return data;
    }

    /** The chat's messages after lastSequence, newest first. */
    static JsonObject newMessages(Backend.Call call) {
        JsonObject chat = chat(Integer.parseInt(call.required("chatId")));
        int lastSequence = Integer.parseInt(call.required("lastSequence"));
        List<JsonObject> messages = messages(call.device, chat);
        JsonArray items = new JsonArray();
        for (int i = messages.size() - 1; i >= lastSequence; i--) {
            items.add(messages.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        data.addProperty("totalItems", messages.size());
        data.addProperty("nextPageUrl", "");
        return data;
    }

    /**
     * Stores the device's message in the chat for the seed's sendMessageCoins. Too few coins answer
     * code 400 in a normal reply, which the app takes as the call to buy coins.
     */
    static Object sendMessage(Backend.Call call) {
        JsonObject chat = chat(Integer.parseInt(call.required("chatId")));
        int cost = live().get("sendMessageCoins").getAsInt();
        if (call.device.get("coins").getAsInt() < cost) {
            JsonObject refused = new JsonObject();
            refused.addProperty("code", 400);
            refused.addProperty("msg", "not enough coins");
            return new Backend.Bare(refused);
        }
        charge(call.device, cost);
        JsonArray sent = array(call.device, "chatSent");
        JsonObject message = new JsonObject();
        message.addProperty("chatId", chat.get("chatId").getAsInt());
        message.addProperty("id", chat.get("chatId").getAsInt() * 1000 + 500 + sent.size());
        message.addProperty("type", "text");
        message.addProperty("content", call.required("content"));
        message.addProperty("createTime", System.currentTimeMillis());
        sent.add(message);
        return "";
    }

    /** Unlocks a locked message for its coins, once. */
    static String unlock(Backend.Call call) {
        int id = Integer.parseInt(call.required("chatMsgId"));
        JsonArray unlocked = array(call.device, "chatUnlocked");
        for (JsonElement element : live().getAsJsonArray("chats")) {
            for (JsonElement m : element.getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("id").getAsInt() == id) {
                    JsonElement key = message.get("id");
                    if (message.has("needCoins") && !unlocked.contains(key)) {
                        charge(call.device, message.get("needCoins").getAsInt());
                        unlocked.add(key);
                    }
                    return "";
                }
            }
        }
        throw new Backend.Failure(404, "no message " + id);
    }

    /** The chat's seed messages, then the device's own, as the app reads them (sequence from 1). */
    private static List<JsonObject> messages(JsonObject device, JsonObject chat) {
        JsonObject anchor = anchor(chat.get("anchorId").getAsInt());
        JsonArray unlocked = array(device, "chatUnlocked");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : chat.getAsJsonArray("messages")) {
            JsonObject m = element.getAsJsonObject();
            boolean locked = m.has("needCoins") && !unlocked.contains(m.get("id"));
            messages.add(message(m, anchor, false, locked));
        }
        for (JsonElement element : array(device, "chatSent")) {
            JsonObject m = element.getAsJsonObject();
            if (m.get("chatId").getAsInt() == chat.get("chatId").getAsInt()) {
                messages.add(message(m, anchor, true, false));
            }
        }
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).addProperty("sequence", i + 1);
        }
        return messages;
    }

    private static JsonObject message(JsonObject m, JsonObject anchor, boolean mine, boolean locked) {
        JsonObject message = new JsonObject();
        message.add("id", m.get("id"));
        message.add("name", mine ? Backend.GSON.toJsonTree("") : anchor.get("name"));
        message.add("avatar", mine ? Backend.GSON.toJsonTree("") : anchor.get("avatar"));
        message.add("createTime", m.get("createTime"));
        message.addProperty("needUnlock", locked);
        message.addProperty("needCoins", m.has("needCoins") ? m.get("needCoins").getAsInt() : 0);
        message.add("type", m.get("type"));
        message.add("content", m.get("content"));
        message.addProperty("onTheRight", mine);
        message.addProperty("lockTime", m.has("lockTime") ? m.get("lockTime").getAsDouble() : -1.0);
        return message;
    }

    private static void addLine(Backend.Call call, int roomId, String content, String style, JsonObject gift) {
        String deviceId = String.valueOf(call.param("deviceId"));
        JsonObject line = new JsonObject();
        line.addProperty("deviceId", deviceId);
        line.addProperty("username", "guest_" + deviceId.substring(Math.max(0, deviceId.length() - 8)));
        line.addProperty("content", content);
        line.addProperty("level", 1);
        line.addProperty("style", style);
        if (gift != null) {
            line.add("giftUrl", gift.get("url"));
            line.add("giftIcon", gift.get("iconUrl"));
            line.add("giftName", gift.get("name"));
        }
        ROOM_LINES.computeIfAbsent(roomId, id -> new ArrayList<>()).add(line);
    }

    private static void charge(JsonObject device, int coins) {
        int balance = device.get("coins").getAsInt();
        if (balance < coins) {
            throw new Backend.Failure(1001, "not enough coins");
        }
        device.addProperty("coins", balance - coins);
    }

    /** The main screen's dot: how many of the device's chats show a red point. */
    static JsonObject chatNotification(JsonObject device) {
        JsonObject data = new JsonObject();
        data.addProperty("unreadCount", unreadChats(device));
        return data;
    }

    private static int unreadChats(JsonObject device) {
        JsonArray read = array(device, "chatRead");
        int unread = 0;
        for (JsonElement chat : live().getAsJsonArray("chats")) {
            unread += read.contains(chat.getAsJsonObject().get("chatId")) ? 0 : 1;
        }
        return unread;
    }

    private static JsonObject room(int roomId) {
        for (JsonElement element : live().getAsJsonArray("rooms")) {
            if (element.getAsJsonObject().get("roomId").getAsInt() == roomId) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "no room " + roomId);
    }

    private static JsonObject anchor(int anchorId) {
        for (JsonElement element : live().getAsJsonArray("rooms")) {
            JsonObject anchor = element.getAsJsonObject().getAsJsonObject("anchor");
            if (anchor.get("anchorId").getAsInt() == anchorId) {
                return anchor;
            }
        }
        throw new Backend.Failure(404, "no anchor " + anchorId);
    }

    private static JsonObject chat(int chatId) {
        for (JsonElement element : live().getAsJsonArray("chats")) {
            if (element.getAsJsonObject().get("chatId").getAsInt() == chatId) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "no chat " + chatId);
    }

    private static JsonArray array(JsonObject device, String name) {
        if (!device.has(name)) {
            device.add(name, new JsonArray());
        }
        return device.getAsJsonArray(name);
    }

    private static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }
}
