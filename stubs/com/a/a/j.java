// Stand-in for Gson (ProGuard name com.a.a.j): hands on to the served com.google.gson.Gson 2.10.1.
package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class j {
	final Gson gson = new Gson();

	/** toJson */
	public String a(Object src) {
		return gson.toJson(src);
	}

	/** fromJson */
	public <T> T a(String json, Type typeOfT) {
		return gson.fromJson(json, typeOfT);
	}
}
