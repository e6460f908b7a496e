package io.bhex.baselib.network.cookie.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps cookies in their own SharedPreferences file, one JSON entry per cookie, keyed by its
 * identity (scheme, domain, path and name).
 */
public class SharedPrefsCookiePersistor {

	private static final String PREFS_NAME = "CookiePersistence";
	private static final Gson GSON = new Gson();

	private final SharedPreferences sharedPreferences;

	public SharedPrefsCookiePersistor(Context context) {
		this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
	}

	public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}

	/**
	 * All stored cookies; entries that can't be read back are skipped.
	 */
	public List<Cookie> loadAll() {
		List<Cookie> cookies = new ArrayList<>();
		for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
			// String.valueOf turns a non-string entry into text that decode rejects, so it is
			// skipped like a damaged one.
			Cookie cookie = decode(String.valueOf(entry.getValue()));
			if (cookie != null) {
				cookies.add(cookie);
			}
		}
		return cookies;
	}

	public void saveAll(Collection<Cookie> cookies) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (Cookie cookie : cookies) {
			editor.putString(createCookieKey(cookie), encode(cookie));
		}
		// commit writes synchronously, so the entries are on disk when this returns.
		editor.commit();
	}

	public void removeAll(Collection<Cookie> cookies) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (Cookie cookie : cookies) {
			editor.remove(createCookieKey(cookie));
		}
		editor.commit();
	}

	public void clear() {
		sharedPreferences.edit().clear().commit();
	}

	/**
	 * Value of the stored cookie with this name that is still valid, or "" when there is none.
	 */
	public String getCookieValue(String name) {
		long now = System.currentTimeMillis();
		for (Cookie cookie : loadAll()) {
			// The same boundary as the jar: a cookie expiring exactly now still counts. Never
			// returns null.
			if (cookie.name().equals(name) && cookie.expiresAt() >= now) {
				return cookie.value();
			}
		}
		return "";
	}

	private static String createCookieKey(Cookie cookie) {
		return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
	}

	private static String encode(Cookie cookie) {
		StoredCookie stored = new StoredCookie();
		stored.name = cookie.name();
		stored.value = cookie.value();
		stored.expiresAt = cookie.expiresAt();
		stored.domain = cookie.domain();
		stored.path = cookie.path();
		stored.secure = cookie.secure();
		stored.httpOnly = cookie.httpOnly();
		stored.hostOnly = cookie.hostOnly();
		return GSON.toJson(stored);
	}

	private static Cookie decode(String json) {
		try {
			StoredCookie stored = GSON.fromJson(json, StoredCookie.class);
			// An entry without name, value or domain is skipped. A missing path becomes "/", and a
			// missing expiresAt reads as 0, an expired cookie.
			if (stored == null || stored.name == null || stored.value == null || stored.domain == null) {
				return null;
			}
			Cookie.Builder builder = new Cookie.Builder()
					.name(stored.name)
					.value(stored.value)
					.expiresAt(stored.expiresAt)
					.path(stored.path == null ? "/" : stored.path);
			// hostOnly decides whether subdomains of the domain match, so it must be restored the
			// same way.
			if (stored.hostOnly) {
				builder.hostOnlyDomain(stored.domain);
			} else {
				builder.domain(stored.domain);
			}
			if (stored.secure) {
				builder.secure();
			}
			if (stored.httpOnly) {
				builder.httpOnly();
			}
			return builder.build();
		} catch (JsonParseException | IllegalArgumentException e) {
			return null;
		}
	}

	private static class StoredCookie {
		/**
		 * These field names are the JSON keys of stored entries; renaming one leaves existing
		 * entries unreadable or incomplete.
		 */
		String name;
		String value;
		long expiresAt;
		String domain;
		String path;
		boolean secure;
		boolean httpOnly;
		boolean hostOnly;
	}
}
