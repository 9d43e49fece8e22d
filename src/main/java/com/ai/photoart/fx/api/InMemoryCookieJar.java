package com.ai.photoart.fx.api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class InMemoryCookieJar implements CookieJar {

	private List<Cookie> cookies = new ArrayList<>();

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		// only the unexpired cookies whose domain, path and scheme match the request are sent
		List<Cookie> matching = new ArrayList<>();
		for (Cookie cookie : cookies) {
			if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
				matching.add(cookie);
			}
		}
		return matching;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		for (Cookie cookie : cookies) {
			// a cookie with the same name, domain and path replaces the stored one
			this.cookies.removeIf(old -> old.name().equals(cookie.name())
					&& old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()));
			this.cookies.add(cookie);
		}
	}
}
