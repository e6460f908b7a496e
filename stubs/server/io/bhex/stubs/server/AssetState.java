package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The users' balances (spot, futures, options, option positions, finance) and the prices that
 * value them, seeded from seed.json's "assets". Every token has a price in USDT; a legal money
 * code has its amount per USDT; any rate is derived from these.
 */
public class AssetState {

    private static final int SCALE = 12;

    private final String unit;
    private final JsonObject usdtPrices;
    private final JsonObject legalPerUsdt;
    private final JsonObject balances;

    AssetState(JsonObject seed) {
        unit = seed.get("unit").getAsString();
        usdtPrices = seed.getAsJsonObject("usdtPrices");
        legalPerUsdt = seed.getAsJsonObject("legalPerUsdt");
        balances = seed.getAsJsonObject("balances");
    }

    /**
     * The unit totals are valued in.
     */
    public String unit() {
        return unit;
    }

    /**
     * One account's rows of the user ("spot", "futures", "option", "optionPositions",
     * "finance"), a copy; empty when the user has none.
     */
    public synchronized JsonArray rows(String userId, String account) {
        JsonObject user = balances.getAsJsonObject(userId);
        if (user == null || !user.has(account)) {
            return new JsonArray();
        }
        return user.getAsJsonArray(account).deepCopy();
    }

    /**
     * The field of the user's row in account whose keyField is key; 0 when there is none.
     */
    public synchronized BigDecimal amount(String userId, String account, String keyField, String key, String field) {
        for (JsonElement element : rows(userId, account)) {
            if (element.getAsJsonObject().get(keyField).getAsString().equals(key)) {
                return decimal(element.getAsJsonObject(), field);
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Adds delta to the field of the user's row in account whose keyField is key; a row not there
     * yet is made from newRow.
     */
    public synchronized void add(String userId, String account, String keyField, String key, String field,
                                 BigDecimal delta, JsonObject newRow) {
        if (!balances.has(userId)) {
            balances.add(userId, new JsonObject());
        }
        JsonObject user = balances.getAsJsonObject(userId);
        if (!user.has(account)) {
            user.add(account, new JsonArray());
        }
        JsonObject row = null;
        for (JsonElement element : user.getAsJsonArray(account)) {
            if (element.getAsJsonObject().get(keyField).getAsString().equals(key)) {
                row = element.getAsJsonObject();
            }
        }
        if (row == null) {
            row = newRow;
            user.getAsJsonArray(account).add(row);
        }
        BigDecimal sum = decimal(row, field).add(delta);
        row.addProperty(field, sum.signum() == 0 ? "0" : sum.stripTrailingZeros().toPlainString());
    }

    /**
     * What one unit of token is worth in target (a token or a legal money code), or null when
     * either is unknown.
     */
    public synchronized BigDecimal rate(String token, String target) {
        BigDecimal price = price(token);
        if (price == null) {
            return null;
        }
        if (legalPerUsdt.has(target)) {
            return price.multiply(new BigDecimal(legalPerUsdt.get(target).getAsString())).stripTrailingZeros();
        }
        BigDecimal targetPrice = price(target);
        if (targetPrice == null || targetPrice.signum() == 0) {
            return null;
        }
        return price.divide(targetPrice, SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /**
     * The sum over rows of the given amount fields, valued in unit (a row's token is its
     * tokenField).
     */
    public synchronized BigDecimal value(JsonArray rows, String tokenField, String... amountFields) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            BigDecimal amount = BigDecimal.ZERO;
            for (String field : amountFields) {
                amount = amount.add(decimal(row, field));
            }
            BigDecimal rate = rate(row.get(tokenField).getAsString(), unit);
            if (rate != null) {
                sum = sum.add(amount.multiply(rate));
            }
        }
        return sum.setScale(8, RoundingMode.DOWN).stripTrailingZeros();
    }

    private BigDecimal price(String token) {
        JsonElement price = token == null ? null : usdtPrices.get(token);
        return price == null ? null : new BigDecimal(price.getAsString());
    }

    static BigDecimal decimal(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.getAsString());
    }
}
