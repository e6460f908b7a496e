package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.mockwebserver.MockResponse;

/**
 * Margin trading (io.bhex.sdk.trade.margin.MarginApi), from the seed's "margin" section: the
 * tokens' config (limits, precision, interest per period), each user's margin account (free
 * balance and loan limit of each token), loans and repayments, newest first. A loan adds to the
 * free balance and makes an open loan, whose unpaid amount accrues interest at the token's daily
 * rate; a repayment takes the amount and the interest due from the free balance, the amount from
 * the loan's unpaid amount, closing the loan (status 2) when nothing is left. What can still be
 * borrowed is the loan limit less the unpaid loans of the token.
 */
public class MarginHandler {

    private static final String NOT_ALLOWED = "30100";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ServerState state;
    private final JsonArray tokens;
    private final JsonObject accounts;
    private final JsonObject loans;
    private final JsonObject repays;
    private long nextId = 9000;

    public MarginHandler(ServerState state) {
        this.state = state;
        JsonObject seed = state.seed("margin").deepCopy();
        tokens = seed.getAsJsonArray("tokens");
        accounts = seed.getAsJsonObject("accounts");
        loans = seed.getAsJsonObject("loans");
        repays = seed.getAsJsonObject("repays");
    }

    public void register(ExchangeServer server) {
        server.register("mapi/v1/margin/token/config", this::tokenConfig);
        server.register("mapi/v1/margin/interest/user_level", this::interest);
        server.register("mapi/v1/margin/funding/cross", this::fundingCross);
        server.register("mapi/v1/margin/asset", this::asset);
        server.register("mapi/v1/margin/loan", this::loan);
        server.register("mapi/v1/margin/loan/history", this::loanHistory);
        server.register("mapi/v1/margin/repay", this::repay);
        server.register("mapi/v1/margin/repay/all", this::repayAll);
        server.register("mapi/v1/margin/repay/history", this::repayHistory);
    }

    private String userId(ExchangeRequest request) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        return user == null ? null : user.userId();
    }

    private static MockResponse noLogin() {
        return Reply.error(Reply.NO_LOGIN, "Please log in first");
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static JsonArray list(JsonObject all, String userId) {
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private JsonObject token(String tokenId) {
        for (JsonElement element : tokens) {
            if (element.getAsJsonObject().get("tokenId").getAsString().equalsIgnoreCase(tokenId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's margin account row of a token (free balance, loan limit), made on first use. */
    private JsonObject account(String userId, String tokenId) {
        if (!accounts.has(userId)) {
            accounts.add(userId, new JsonObject());
        }
        JsonObject user = accounts.getAsJsonObject(userId);
        if (!user.has(tokenId)) {
            JsonObject row = new JsonObject();
            row.addProperty("free", "0");
            row.addProperty("loanLimit", "0");
            user.add(tokenId, row);
        }
        return user.getAsJsonObject(tokenId);
    }

    private BigDecimal borrowed(String userId, String tokenId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : list(loans, userId)) {
            JsonObject loan = element.getAsJsonObject();
            if (loan.get("tokenId").getAsString().equals(tokenId)) {
                sum = sum.add(AssetState.decimal(loan, "unpaidAmount"));
            }
        }
        return sum;
    }

    /**
     * The token's daily rate as the screens show it: its interest per period scaled to a day,
     * rounded up to 6 decimals.
     */
    private BigDecimal dailyRate(String tokenId) {
        JsonObject token = token(tokenId);
        return AssetState.decimal(token, "interest").multiply(BigDecimal.valueOf(24 * 3600))
                .divide(AssetState.decimal(token, "interestPeriod"), 6, RoundingMode.UP);
    }

    /**
     * The loan's interest due now: its unpaid interest and what its unpaid amount accrued at the
     * daily rate since interestStart (when it was borrowed or last repaid), rounded up to 8
     * decimals.
     */
    private BigDecimal interestDue(JsonObject loan, long now) {
        long since = loan.get("interestStart").getAsLong();
        BigDecimal days = BigDecimal.valueOf(Math.max(0, now - since))
                .divide(BigDecimal.valueOf(DAY), 16, RoundingMode.DOWN);
        return AssetState.decimal(loan, "unpaidAmount").multiply(dailyRate(loan.get("tokenId").getAsString()))
                .multiply(days).add(AssetState.decimal(loan, "interestUnpaid")).setScale(8, RoundingMode.UP);
    }

    private static MockResponse array(JsonArray array) {
        JsonObject body = new JsonObject();
        body.add("array", array);
        return Reply.ok(body);
    }

    private static MockResponse success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }

    private synchronized MockResponse tokenConfig(ExchangeRequest request) {
        if (userId(request) == null) {
            return noLogin();
        }
        String tokenId = request.param("token_id");
        JsonArray array = new JsonArray();
        for (JsonElement element : tokens) {
            if (tokenId.isEmpty() || element.getAsJsonObject().get("tokenId").getAsString().equalsIgnoreCase(tokenId)) {
                array.add(element);
            }
        }
        return array(array);
    }

    private synchronized MockResponse interest(ExchangeRequest request) {
        if (userId(request) == null) {
            return noLogin();
        }
        JsonObject token = token(request.param("token_id"));
        if (token == null) {
            return Reply.error(Reply.BAD_PARAM, "Unknown token");
        }
        JsonObject body = new JsonObject();
        body.add("tokenId", token.get("tokenId"));
        body.add("interest", token.get("interest"));
        body.add("interestPeriod", token.get("interestPeriod"));
        return Reply.ok(body);
    }

    private synchronized MockResponse fundingCross(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject token = token(request.param("token_id"));
        if (token == null) {
            return Reply.error(Reply.BAD_PARAM, "Unknown token");
        }
        String tokenId = token.get("tokenId").getAsString();
        BigDecimal borrowed = borrowed(userId, tokenId);
        BigDecimal loanable = AssetState.decimal(account(userId, tokenId), "loanLimit").subtract(borrowed).max(BigDecimal.ZERO);
        JsonObject row = new JsonObject();
        row.addProperty("tokenId", tokenId);
        row.addProperty("borrowed", plain(borrowed));
        row.addProperty("loanable", plain(loanable));
        JsonArray array = new JsonArray();
        array.add(row);
        return array(array);
    }

    private synchronized MockResponse asset(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String tokenId = request.param("token_id");
        JsonObject account = account(userId, tokenId);
        JsonObject row = new JsonObject();
        row.addProperty("tokenId", tokenId);
        row.addProperty("tokenName", tokenId);
        row.add("free", account.get("free"));
        row.addProperty("locked", "0");
        row.add("total", account.get("free"));
        row.addProperty("loanAmount", plain(borrowed(userId, tokenId)));
        row.addProperty("btcValue", worth(tokenId, account, "BTC"));
        row.addProperty("usdtValue", worth(tokenId, account, "USDT"));
        JsonArray array = new JsonArray();
        array.add(row);
        return array(array);
    }

    /** The account's free balance valued in unit at the stand-in's rates, rounded down to 8 decimals. */
    private String worth(String tokenId, JsonObject account, String unit) {
        BigDecimal rate = state.assets().rate(tokenId, unit);
        return rate == null ? "0" : plain(AssetState.decimal(account, "free").multiply(rate).setScale(8, RoundingMode.DOWN));
    }

    private synchronized MockResponse loan(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject token = token(request.param("token_id"));
        BigDecimal amount = decimal(request.param("loan_amount"));
        if (token == null || !token.get("canBorrow").getAsBoolean() || amount == null || amount.signum() <= 0
                || amount.compareTo(AssetState.decimal(token, "minQuantity")) < 0
                || amount.compareTo(AssetState.decimal(token, "maxQuantity")) > 0) {
            return Reply.error(Reply.BAD_PARAM, "Invalid loan");
        }
        String tokenId = token.get("tokenId").getAsString();
        JsonObject account = account(userId, tokenId);
        if (amount.add(borrowed(userId, tokenId)).compareTo(AssetState.decimal(account, "loanLimit")) > 0) {
            return Reply.error(NOT_ALLOWED, "The amount exceeds what you can borrow");
        }
        account.addProperty("free", plain(AssetState.decimal(account, "free").add(amount)));
        JsonObject loan = new JsonObject();
        loan.addProperty("loanOrderId", String.valueOf(nextId++));
        loan.addProperty("tokenId", tokenId);
        loan.addProperty("loanAmount", plain(amount));
        loan.addProperty("repaidAmount", "0");
        loan.addProperty("unpaidAmount", plain(amount));
        loan.addProperty("interestPaid", "0");
        loan.addProperty("interestUnpaid", "0");
        loan.addProperty("interestRate1", plain(AssetState.decimal(token, "interest")
                .divide(AssetState.decimal(token, "interestPeriod"), 16, RoundingMode.DOWN)));
        loan.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        loan.add("interestStart", loan.get("createdAt"));
        loan.addProperty("status", 1);
        list(loans, userId).add(loan);
        return success();
    }

    /** Newest first, after the record with id `from` (when given), at most limit of them. */
    private static JsonArray page(JsonArray rows, String idField, String from, String limitParam) {
        int limit = limitParam.isEmpty() ? 20 : Integer.parseInt(limitParam);
        boolean started = from.isEmpty();
        JsonArray page = new JsonArray();
        for (int i = rows.size() - 1; i >= 0 && page.size() < limit; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (started) {
                page.add(row);
            } else if (row.get(idField).getAsString().equals(from)) {
                started = true;
            }
        }
        return page;
    }

    /** One loan (loan_id), else the open loans (status 1) or all of them, of a token or all. */
    private synchronized MockResponse loanHistory(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String loanId = request.param("loan_id");
        String tokenId = request.param("token_id");
        boolean open = "1".equals(request.param("status"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : list(loans, userId)) {
            JsonObject loan = element.getAsJsonObject();
            boolean match = !loanId.isEmpty() && !"0".equals(loanId)
                    ? loan.get("loanOrderId").getAsString().equals(loanId)
                    : (tokenId.isEmpty() || loan.get("tokenId").getAsString().equalsIgnoreCase(tokenId))
                    && (!open || loan.get("status").getAsInt() == 1);
            if (match) {
                JsonObject row = loan.deepCopy();
                row.addProperty("interestUnpaid", plain(interestDue(loan, System.currentTimeMillis())));
                rows.add(row);
            }
        }
        return array(page(rows, "loanOrderId", request.param("from_loan_id"), request.param("limit")));
    }

    private JsonObject findLoan(String userId, String loanOrderId) {
        for (JsonElement element : list(loans, userId)) {
            if (element.getAsJsonObject().get("loanOrderId").getAsString().equals(loanOrderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Repays amount of an open loan, and the interest due, from the free balance of its token. */
    private MockResponse repay(String userId, JsonObject loan, BigDecimal amount) {
        String tokenId = loan.get("tokenId").getAsString();
        JsonObject account = account(userId, tokenId);
        BigDecimal unpaid = AssetState.decimal(loan, "unpaidAmount");
        if (amount.compareTo(unpaid) > 0) {
            return Reply.error(NOT_ALLOWED, "The amount exceeds the debt");
        }
        long now = System.currentTimeMillis();
        BigDecimal interest = interestDue(loan, now);
        BigDecimal free = AssetState.decimal(account, "free");
        if (amount.add(interest).compareTo(free) > 0) {
            return Reply.error(NOT_ALLOWED, "Insufficient balance");
        }
        account.addProperty("free", plain(free.subtract(amount).subtract(interest)));
        loan.addProperty("unpaidAmount", plain(unpaid.subtract(amount)));
        loan.addProperty("repaidAmount", plain(AssetState.decimal(loan, "repaidAmount").add(amount)));
        loan.addProperty("interestPaid", plain(AssetState.decimal(loan, "interestPaid").add(interest)));
        loan.addProperty("interestUnpaid", "0");
        loan.addProperty("interestStart", String.valueOf(now));
        if (unpaid.compareTo(amount) == 0) {
            loan.addProperty("status", 2);
        }
        JsonObject record = new JsonObject();
        record.addProperty("repayOrderId", String.valueOf(nextId++));
        record.add("loanOrderId", loan.get("loanOrderId"));
        record.addProperty("tokenId", tokenId);
        record.addProperty("amount", plain(amount));
        record.addProperty("interest", plain(interest));
        record.addProperty("status", 1);
        record.addProperty("createdAt", String.valueOf(now));
        list(repays, userId).add(record);
        return success();
    }

    private synchronized MockResponse repay(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject loan = findLoan(userId, request.param("loan_order_id"));
        BigDecimal amount = decimal(request.param("repay_amount"));
        if (loan == null || loan.get("status").getAsInt() != 1 || amount == null || amount.signum() <= 0) {
            return Reply.error(Reply.BAD_PARAM, "Invalid repayment");
        }
        return repay(userId, loan, amount);
    }

    private synchronized MockResponse repayAll(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        JsonObject loan = findLoan(userId, request.param("loan_order_id"));
        if (loan == null || loan.get("status").getAsInt() != 1) {
            return Reply.error(Reply.BAD_PARAM, "Invalid repayment");
        }
        return repay(userId, loan, AssetState.decimal(loan, "unpaidAmount"));
    }

    /** Repayments of one loan order, or of all ("0" or none), of a token or all. */
    private synchronized MockResponse repayHistory(ExchangeRequest request) {
        String userId = userId(request);
        if (userId == null) {
            return noLogin();
        }
        String loanId = request.param("loan_order_id");
        String tokenId = request.param("token_id");
        JsonArray rows = new JsonArray();
        for (JsonElement element : list(repays, userId)) {
            JsonObject record = element.getAsJsonObject();
            if ((loanId.isEmpty() || "0".equals(loanId) || record.get("loanOrderId").getAsString().equals(loanId))
                    && (tokenId.isEmpty() || record.get("tokenId").getAsString().equalsIgnoreCase(tokenId))) {
                rows.add(record);
            }
        }
        return array(page(rows, "repayOrderId", request.param("from_repay_id"), request.param("limit")));
    }
}
