package io.bhex.baselib.network.cookie.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * A wrapper around a Cookie that is identifiable in that it provides an equals() methods which
 * compares to the underlying cookie in a manner which takes into account the name, domain,
 * path, secure flag and host-only flag.
 */
class IdentifiableCookie {

	private Cookie cookie;

	/**
	 * Stored as given, so equals and hashCode dereference it and a null cookie throws there.
	 */
	IdentifiableCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	static List<IdentifiableCookie> toIdentifiableList(Collection<Cookie> cookies) {
		List<IdentifiableCookie> identifiableCookies = new ArrayList<IdentifiableCookie>(cookies.size());
		for (Cookie cookie : cookies)
			identifiableCookies.add(new IdentifiableCookie(cookie));
		return identifiableCookies;
	}

	/**
	 * Identity is name, domain, path, secure and host-only; value and expiry are ignored, so a
	 * fresh cookie equals the one it replaces.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IdentifiableCookie)) return false;
		IdentifiableCookie otherCookie = (IdentifiableCookie) other;
		return otherCookie.cookie.name().equals(cookie.name()) && otherCookie.cookie.domain().equals(cookie.domain())
				&& otherCookie.cookie.path().equals(cookie.path()) && otherCookie.cookie.secure() == cookie.secure()
				&& otherCookie.cookie.hostOnly() == cookie.hostOnly();
	}

	/**
	 * Uses the same fields as equals so equal wrappers hash alike in sets and maps.
	 */
	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + cookie.name().hashCode();
		hash = 31 * hash + cookie.domain().hashCode();
		hash = 31 * hash + cookie.path().hashCode();
		hash = 31 * hash + (cookie.secure() ? 0 : 1);
		hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
		return hash;
	}

	Cookie getCookie() {
		return cookie;
	}

}
