package io.bhex.baselib.network.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a request needs: its url (a full URL or a path below the base URL), its parameters and
 * headers, in the order they were added.
 */
public abstract class BaseParams {

    private String url;
    /**
     * Insertion order is the order sent. Putting a key again replaces its value but keeps its
     * first place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
