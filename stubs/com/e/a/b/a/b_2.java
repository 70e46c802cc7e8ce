// Stand-in for Universal-Image-Loader 1.9.x FailReason (ProGuard name com.e.a.b.a.b_2): the served UIL 1.9.5 class
// with getType() under its obfuscated name a().
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

	public b_2(FailType type, Throwable cause) {
		super(type, cause);
	}

	/** getType */
	public FailType a() {
		return getType();
	}
}
