package io.bhex.baselib.network.cookie.persistentcookiejar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.bhex.baselib.network.cookie.persistentcookiejar.cache.CookieCache;
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie jar that holds every cookie in the cache and writes the persistent ones (those with an
 * expiry) through the persistor, so they survive a restart.
 */
public class PersistentCookieJar implements ClearableCookieJar {

	private final CookieCache cache;
	private final SharedPrefsCookiePersistor persistor;

	public PersistentCookieJar(CookieCache cache, SharedPrefsCookiePersistor persistor) {
		this.cache = cache;
		this.persistor = persistor;
		// Cookies kept from earlier runs are in the cache from the start.
		this.cache.addAll(persistor.loadAll());
	}

	@Override
	public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		cache.addAll(cookies);
		List<Cookie> persistent = new ArrayList<>();
		for (Cookie cookie : cookies) {
			// Session cookies stay only in memory and are gone after a restart. A cookie sent
			// already expired, to delete one, still replaces the kept one here and is swept out by
			// the next loadForRequest.
			if (cookie.persistent()) {
				persistent.add(cookie);
			}
		}
		persistor.saveAll(persistent);
	}

	/**
	 * Expired cookies are dropped from the cache and the store on the way.
	 */
	@Override
	public synchronized List<Cookie> loadForRequest(HttpUrl url) {
		List<Cookie> expired = new ArrayList<>();
		List<Cookie> valid = new ArrayList<>();
		long now = System.currentTimeMillis();
		for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
			Cookie cookie = it.next();
			// A cookie expiring exactly now is still sent.
			if (cookie.expiresAt() < now) {
				expired.add(cookie);
				it.remove();
			} else if (cookie.matches(url)) {
				valid.add(cookie);
			}
		}
		if (!expired.isEmpty()) {
			persistor.removeAll(expired);
		}
		return valid;
	}

	@Override
	public synchronized void clearSession() {
		// Reloading from the store drops just the session cookies.
		cache.clear();
		cache.addAll(persistor.loadAll());
	}

	@Override
	public synchronized void clear() {
		cache.clear();
		persistor.clear();
	}
}
