/*
 * An iterable cookie store that can be filled in bulk from a collection and emptied.
 */
package io.bhex.baselib.network.cookie.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * A cache for storing cookies.
 */
public interface CookieCache extends Iterable<Cookie> {

	void addAll(Collection<Cookie> newCookies);

	void clear();

}
