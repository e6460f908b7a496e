package io.bhex.baselib.network.params;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST request: the parameters are sent as a form, or as multipart parts when files are added.
 */
public class PostParams extends BaseParams {

    /**
     * One file per key; adding a key again replaces the file.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public Map<String, File> getFiles() {
        return files;
    }
}
