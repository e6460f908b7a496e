package io.bhex.baselib.network.cookie.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * Extension of {@link CookieJar} that allows to clear all the cookies.
 */
public interface  ClearableCookieJar extends CookieJar{

	/**
	 * Clear all the session cookies while keeping the persisted ones.
	 */
	void clearSession();

	/**
	 * Clear all cookies.
	 */
	void clear();

}
