package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import static backend.Backend.route;

/**
 * The backend stand-in's slot machine (see Backend): the page from the seed's "slot" part, and a
 * roll that takes the bet from the device's coins (or one of its free spins), draws the reels at
 * random by the seed's symbol weights and pays each winning pay line by the seed's pay table.
 * A device's state keeps "coins", "slotFreeTimes", "slotBet" and "slotBets" (the bets it placed).
 */
final class SlotRoutes {
    private static final Random RANDOM = new SecureRandom();

    private SlotRoutes() {
    }

    public static void register() {
        route("GET", "v1/slot/machine/page", SlotRoutes::page);
        route("POST", "v1/slot/machine/roll", SlotRoutes::roll);
        route("GET", "v1/slot/machine/buyTimes", SlotRoutes::buyTimes);
        route("GET", "v1/slot/config", SlotRoutes::config);
    }

    static JsonObject slot() {
        return Backend.seed().getAsJsonObject("slot");
    }

    static int freeTimes(JsonObject device) {
        return device.has("slotFreeTimes") ? device.get("slotFreeTimes").getAsInt() : 0;
    }

    static JsonObject page(Backend.Call call) {
        JsonObject page = slot().getAsJsonObject("page").deepCopy();
        page.addProperty("coins", call.device.get("coins").getAsInt());
        page.addProperty("freeTimes", freeTimes(call.device));
        return page;
    }

    /** The jackpot pool (the seed's, fed by every bet the device placed) and the smallest bet. */
    static JsonObject config(Backend.Call call) {
        JsonObject config = new JsonObject();
        int bets = call.device.has("slotBets") ? call.device.get("slotBets").getAsInt() : 0;
        config.addProperty("slotGamePoolSize", slot().get("pool").getAsInt() + bets);
        config.addProperty("minBet", slot().getAsJsonObject("page").getAsJsonArray("slotGameBetCoinList").get(0).getAsInt());
        config.addProperty("privateMessageRedCount", 0);
        return config;
    }

    static JsonObject buyTimes(Backend.Call call) {
        JsonObject page = slot().getAsJsonObject("page");
        JsonObject times = new JsonObject();
        times.addProperty("bet", call.device.has("slotBet") ? call.device.get("slotBet").getAsInt()
                : page.get("slotGameDefaultBetCoins").getAsInt());
        times.addProperty("line", page.get("slotGameDefaultLine").getAsInt());
        times.addProperty("token", "");
        times.addProperty("freeTimes", freeTimes(call.device));
        return times;
    }

    static Backend.Bare roll(Backend.Call call) {
        JsonObject slot = slot();
        int bet = Integer.parseInt(call.required("bet"));
        JsonArray lines = slot.getAsJsonArray("lines");
        int lineCount = Math.max(1, Math.min(lines.size(), Integer.parseInt(call.required("line"))));
        if (!slot.getAsJsonObject("page").getAsJsonArray("slotGameBetCoinList").contains(new JsonPrimitive(bet))) {
            throw new Backend.Failure(400, "no such bet " + bet);
        }
        int coins = call.device.get("coins").getAsInt();
        int freeTimes = freeTimes(call.device);
        if (freeTimes > 0) {
            freeTimes--;
        } else if (coins < bet) {
            throw new Backend.Failure(1001, "not enough coins");
        } else {
            coins -= bet;
            int bets = call.device.has("slotBets") ? call.device.get("slotBets").getAsInt() : 0;
            call.device.addProperty("slotBets", bets + bet);
        }

        // The reels: 5 of 3 symbols, top to bottom, each drawn by its weight.
        String[][] grid = new String[5][3];
        JsonArray icons = new JsonArray();
        for (int reel = 0; reel < 5; reel++) {
            JsonArray column = new JsonArray();
            for (int row = 0; row < 3; row++) {
                grid[reel][row] = draw(slot.getAsJsonObject("weights"));
                column.add(grid[reel][row]);
            }
            icons.add(column);
        }

        // A line pays when its first symbols match from the left, 3 or more, W standing for any.
        JsonObject pays = slot.getAsJsonObject("pays");
        JsonArray luckyLines = new JsonArray();
        int total = 0;
        for (int n = 0; n < lineCount; n++) {
            JsonArray rows = lines.get(n).getAsJsonArray();
            String symbol = null;
            int count = 0;
            for (int reel = 0; reel < 5; reel++) {
                String s = grid[reel][rows.get(reel).getAsInt()];
                if ("F".equals(s) || (symbol != null && !s.equals(symbol) && !"W".equals(s))) {
                    break;
                }
                if (symbol == null && !"W".equals(s)) {
                    symbol = s;
                }
                count++;
            }
            if (count >= 3 && symbol != null && pays.has(symbol)) {
                // pays[symbol] holds the multipliers of 5, 4 and 3 alike; the bet is shared by the lines played.
                int awards = bet * pays.getAsJsonArray(symbol).get(5 - count).getAsInt() / lineCount;
                JsonObject lucky = new JsonObject();
                lucky.addProperty("lineNum", n);
                lucky.addProperty("awards", awards);
                luckyLines.add(lucky);
                total += awards;
            }
        }

        // Three or more F anywhere win free spins.
        JsonArray freeSpinIndexes = new JsonArray();
        for (int reel = 0; reel < 5; reel++) {
            for (int row = 0; row < 3; row++) {
                if ("F".equals(grid[reel][row])) {
                    freeSpinIndexes.add(reel * 3 + row);
                }
            }
        }
        if (freeSpinIndexes.size() >= 3) {
            freeTimes += slot.get("freeSpins").getAsInt();
        } else {
            freeSpinIndexes = new JsonArray();
        }

        coins += total;
        call.device.addProperty("coins", coins);
        call.device.addProperty("slotFreeTimes", freeTimes);

        JsonObject data = new JsonObject();
        data.add("icons", icons);
        data.add("luckyLines", luckyLines);
        data.addProperty("totalAwards", total);
        data.addProperty("bigWin", total >= bet * slot.get("bigWinTimes").getAsInt());
        data.addProperty("bigAwards", total >= bet * slot.get("bigAwardsTimes").getAsInt());
        data.add("freeSpinIndexes", freeSpinIndexes);
        data.addProperty("freeTimes", freeTimes);
        data.addProperty("coins", coins);
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "success");
        result.add("data", data);
        return new Backend.Bare(result);
    }

    private static String draw(JsonObject weights) {
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : weights.entrySet()) {
            sum += e.getValue().getAsInt();
        }
        int pick = RANDOM.nextInt(sum);
        for (Map.Entry<String, JsonElement> e : weights.entrySet()) {
            pick -= e.getValue().getAsInt();
            if (pick < 0) {
                return e.getKey();
            }
        }
        throw new IllegalStateException("empty weights");
    }
}
