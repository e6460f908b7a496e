package io.bhex.baselib.network.params;

/**
 * A GET request: the parameters go into the query string.
 */
public class GetParams extends BaseParams {
}
