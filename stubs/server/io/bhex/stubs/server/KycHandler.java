package io.bhex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Identity verification (KYC): the levels with the user's status, the submitted identity,
 * level one's document, photo uploads and the photo levels' submissions, held in KycState.
 */
public class KycHandler {

    private final ServerState state;

    public KycHandler(ServerState state) {
        this.state = state;
    }

    public void register(ExchangeServer server) {
        server.register("api/v1/user/kyc/levels", request -> withUser(request, (r, userId) -> Reply.ok(kyc().levels(userId))));
        server.register("api/v1/user/verify_info", request -> withUser(request, (r, userId) -> Reply.ok(kyc().verifyInfo(userId))));
        server.register("api/v1/user/kyc/basic_verify", request -> withUser(request, this::basicVerify));
        server.register("api/v1/user/kyc/upload_image", request -> withUser(request, this::uploadImage));
        server.register("api/v1/user/kyc/photo_verify", request -> withUser(request, this::photoVerify));
    }

    private interface Answer {
        MockResponse answer(ExchangeRequest request, String userId);
    }

    private KycState kyc() {
        return state.kyc();
    }

    private MockResponse withUser(ExchangeRequest request, Answer answer) {
        ServerState.User user = state.sessionUser(request.cookie(Reply.SESSION_COOKIE));
        if (user == null) {
            return Reply.error(Reply.NO_LOGIN, "Please log in first");
        }
        return answer.answer(request, user.userId());
    }

    /**
     * A Chinese identity (country "CN") has one full name ("name"); any other has first and
     * second names.
     */
    private MockResponse basicVerify(ExchangeRequest request, String userId) {
        String country = request.param("country_code");
        boolean fullName = "CN".equals(country);
        String firstName = request.param(fullName ? "name" : "first_name");
        String secondName = fullName ? "" : request.param("second_name");
        String cardType = cardTypeName(request.param("card_type"));
        if (country.isEmpty() || firstName.isEmpty() || (!fullName && secondName.isEmpty())
                || cardType == null || request.param("card_no").isEmpty()) {
            return Reply.error(Reply.BAD_PARAM, "Please fill in every field");
        }
        JsonObject data = new JsonObject();
        data.addProperty("countryCode", country);
        data.addProperty("nationality", kyc().countryName(country));
        data.addProperty("firstName", firstName);
        data.addProperty("secondName", secondName);
        data.addProperty("cardType", cardType);
        data.addProperty("cardNo", request.param("card_no"));
        return submitted(kyc().submit(userId, kyc().basicLevel(), data));
    }

    private String cardTypeName(String key) {
        for (JsonElement type : state.config().getAsJsonArray("idCardTypes")) {
            if (type.getAsJsonObject().get("key").getAsString().equals(key)) {
                return type.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    private MockResponse uploadImage(ExchangeRequest request, String userId) {
        byte[] image = request.file("upload_image_file");
        if (image == null || image.length == 0) {
            return Reply.error(Reply.BAD_PARAM, "No image");
        }
        JsonObject body = new JsonObject();
        body.addProperty("url", kyc().saveImage(userId, image));
        return Reply.ok(body);
    }

    /**
     * images: the comma separated urls of photos this user uploaded.
     */
    private MockResponse photoVerify(ExchangeRequest request, String userId) {
        JsonArray images = new JsonArray();
        for (String url : request.param("images").split(",")) {
            if (!kyc().ownsImage(userId, url)) {
                return Reply.error(Reply.BAD_PARAM, "Please upload the photos");
            }
            images.add(url);
        }
        JsonObject data = new JsonObject();
        data.add("images", images);
        int kycLevel;
        try {
            kycLevel = Integer.parseInt(request.param("kyc_level"));
        } catch (NumberFormatException e) {
            return Reply.error(Reply.BAD_PARAM, "Unknown level");
        }
        return submitted(kyc().submit(userId, kycLevel, data));
    }

    private static MockResponse submitted(String refused) {
        if (refused != null) {
            return Reply.error(Reply.BAD_PARAM, refused);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Reply.ok(body);
    }
}
