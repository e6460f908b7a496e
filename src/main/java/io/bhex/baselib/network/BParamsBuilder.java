package io.bhex.baselib.network;

import java.io.File;

import io.bhex.baselib.network.params.BaseParams;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.PostParams;

/**
 * Builds the params of a request: BParamsBuilder.post().url(path).addParam(k, v).build().
 * url takes a full URL (http:// or https://) or a path that HttpUtils puts under its base URL.
 */
public class BParamsBuilder<P extends BaseParams> {

    private final P params;

    /**
     * Private: start from post() or get(), which fix the request type.
     */
    private BParamsBuilder(P params) {
        this.params = params;
    }

    public static BParamsBuilder<PostParams> post() {
        return new BParamsBuilder<>(new PostParams());
    }

    public static BParamsBuilder<GetParams> get() {
        return new BParamsBuilder<>(new GetParams());
    }

    public BParamsBuilder<P> url(String url) {
        params.setUrl(url);
        return this;
    }

    /**
     * The value is sent as its String.valueOf; a null value leaves the parameter out.
     */
    public BParamsBuilder<P> addParam(String key, Object value) {
        if (key != null && value != null) {
            // E.g. addParam("page", 2) stores "2". A repeated key replaces the earlier value.
            params.getParams().put(key, String.valueOf(value));
        }
        return this;
    }

    public BParamsBuilder<P> addHeader(String name, String value) {
        if (name != null && value != null) {
            params.getHeaders().put(name, value);
        }
        return this;
    }

    /**
     * Adds a file part; only POST params carry files (they are then sent as multipart).
     */
    public BParamsBuilder<P> addFile(String key, File file) {
        // Checked before the null test, so a GET builder throws even for a null file.
        if (!(params instanceof PostParams)) {
            throw new IllegalStateException("files can only be sent with post()");
        }
        if (key != null && file != null) {
            ((PostParams) params).getFiles().put(key, file);
        }
        return this;
    }

    public P build() {
        // Returns the builder's own object, so later builder calls still change it.
        return params;
    }
}
