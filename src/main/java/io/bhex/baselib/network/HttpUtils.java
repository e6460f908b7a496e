package io.bhex.baselib.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.Utils.Convert;
import io.bhex.baselib.network.Utils.CookieUtils;
import io.bhex.baselib.network.cookie.persistentcookiejar.PersistentCookieJar;
import io.bhex.baselib.network.cookie.persistentcookiejar.cache.SetCookieCache;
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import io.bhex.baselib.network.exception.NetException;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.BaseParams;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.utils.DebugLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the requests built by BParamsBuilder on one OkHttpClient whose cookies persist, and
 * hands the reply, parsed with Gson, to the listener on the main thread.
 * A relative url is put under the base URL set with setBaseUrl.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpUtils instance;
    private static volatile String baseUrl = "";

    private final OkHttpClient httpClient;
    /**
     * Bound to the main looper, so it can be made and used from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    private HttpUtils() {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(CApplication.getInstance())) {
            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                super.saveFromResponse(url, cookies);
                CookieUtils.getInstance().refreshCookie(cookies);
            }
        };
        httpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    /**
     * The address relative urls are sent to, e.g. "http://127.0.0.1:8080/".
     */
    public static void setBaseUrl(String url) {
        // null is kept as "", which resolveUrl rejects for any relative url.
        baseUrl = url == null ? "" : url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Sends params and parses a 2xx JSON reply into clazz for onSuccess (a reply carrying an
     * error code and msg also goes to onSuccess: CodeUtils decides). A non-2xx answer or no
     * answer goes to onError as a NetException, an unreadable reply as the parse error.
     */
    public <T> void request(BaseParams params, final Class<T> clazz, final SimpleResponseListener<T> listener) {
        // On the main thread this runs before request returns. Otherwise it is posted ahead of the
        // reply callbacks, which go through the same mainHandler, so onBefore comes first either
        // way.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onBefore();
            }
        });
        Request request;
        try {
            // A missing url or base URL, or a url OkHttp can't parse, ends here as a NO_RESPONSE
            // NetException, delivered like a failed call.
            request = buildRequest(params);
        } catch (RuntimeException e) {
            deliverError(listener, new NetException(NetException.NO_RESPONSE, String.valueOf(e.getMessage()), e));
            return;
        }
        // Only method and path are logged; the query and body are not.
        DebugLog.d(TAG, request.method() + " " + request.url().encodedPath());
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new NetException(NetException.NO_RESPONSE, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // The body is read whole and closed before the status check, since errorMessage
                // needs it too. Closing it frees the connection.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(listener, new NetException(NetException.NO_RESPONSE, String.valueOf(e.getMessage()), e));
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(listener, new NetException(response.code(), errorMessage(response, body)));
                    return;
                }
                final T bean;
                try {
                    bean = Convert.fromJson(Convert.formatJsonArray2JsonObject(body), clazz);
                } catch (RuntimeException e) {
                    // A parse failure reaches onError as the RuntimeException itself, not as a
                    // NetException.
                    deliverError(listener, e);
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish runs even when onSuccess throws.
                        try {
                            listener.onSuccess(bean);
                        } finally {
                            listener.onFinish();
                        }
                    }
                });
            }
        });
    }

    private Request buildRequest(BaseParams params) {
        String url = resolveUrl(params.getUrl());
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (params instanceof PostParams) {
            // POST parameters go into the body. For GET they become query parameters, encoded by
            // HttpUrl.
            builder.url(url).post(postBody((PostParams) params));
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }

    private static RequestBody postBody(PostParams params) {
        // Without files a url-encoded form is sent. With any file, params and files all go as
        // multipart/form-data parts.
        if (params.getFiles().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> part : params.getFiles().entrySet()) {
            File file = part.getValue();
            // An unknown file name is sent as application/octet-stream. The file is read only when
            // the request is written, so it must still exist then.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    /**
     * A full http(s) URL is used as it is; anything else is a path under the base URL.
     */
    static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("no url");
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        // Read once so the checks and the join see the same value if setBaseUrl runs meanwhile.
        String base = baseUrl;
        if (TextUtils.isEmpty(base)) {
            throw new IllegalStateException("no base URL set for " + url);
        }
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    /**
     * The msg of a JSON error body if it has one, else the HTTP reason phrase.
     */
    private static String errorMessage(Response response, String body) {
        try {
            // A body that is not such JSON falls through to the status line.
            BaseResponse error = Convert.fromJson(body, BaseResponse.class);
            if (error != null && !TextUtils.isEmpty(error.getMsg())) {
                return error.getMsg();
            }
        } catch (RuntimeException ignored) {
        }
        // E.g. a 503 whose body has no msg gives the reason phrase, or "HTTP 503" when that is
        // empty, as over HTTP/2.
        return TextUtils.isEmpty(response.message()) ? "HTTP " + response.code() : response.message();
    }

    private <T> void deliverError(final SimpleResponseListener<T> listener, final Throwable error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onError(error);
                } finally {
                    listener.onFinish();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the callback runs at once, not on a later loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
