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
		return cookies;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		this.cookies.addAll(cookies);
	}
}
