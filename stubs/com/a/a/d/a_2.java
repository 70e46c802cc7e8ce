// Stand-in for Gson's TypeToken (ProGuard name com.a.a.d.a_2): as with the real one, a subclass names the type in
// its superclass (class X extends a_2<ArrayList<Y>>); b() (getType) gives that type through the served Gson's
// TypeToken.get. (The real TypeToken cannot be the superclass: Gson 2.10 accepts only its direct subclasses.)
package com.a.a.d;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {

	/** getType */
	public Type b() {
		return TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0])
				.getType();
	}
}
