package io.bhex.baselib.network.cookie.persistentcookiejar.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * In-memory CookieCache: a new cookie replaces the one with the same identity (name, domain,
 * path, secure, host-only). The iterator supports remove().
 */
public class SetCookieCache implements CookieCache {

	private final Set<IdentifiableCookie> cookies = new HashSet<>();

	@Override
	public synchronized void addAll(Collection<Cookie> newCookies) {
		for (IdentifiableCookie cookie : IdentifiableCookie.toIdentifiableList(newCookies)) {
			// HashSet.add keeps an equal element already present, so the old cookie is removed
			// first to let the new value and expiry in.
			cookies.remove(cookie);
			cookies.add(cookie);
		}
	}

	@Override
	public synchronized void clear() {
		cookies.clear();
	}

	@Override
	public Iterator<Cookie> iterator() {
		final Iterator<IdentifiableCookie> it = cookies.iterator();
		return new Iterator<Cookie>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public Cookie next() {
				return it.next().getCookie();
			}

			@Override
			public void remove() {
				// Lets PersistentCookieJar drop expired cookies while iterating.
				it.remove();
			}
		};
	}
}
