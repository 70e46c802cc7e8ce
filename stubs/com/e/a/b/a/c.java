// Stand-in for Universal-Image-Loader 1.9.x FailReason.FailType (ProGuard name com.e.a.b.a.c): the served UIL 1.9.5
// constant under this name.
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class c {
	public static final FailReason.FailType IO_ERROR = FailReason.FailType.IO_ERROR;
}
