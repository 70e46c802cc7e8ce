// Stand-in for Universal-Image-Loader 1.9.x BaseDiskCache (ProGuard name com.e.a.a.a.a.a_2): the served UIL 1.9.5
// class, whose getFile(String) is the subclass's a(String), with the cache and reserve folders as fields b and c.
package com.e.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;

import java.io.File;

public abstract class a_2 extends BaseDiskCache {
	/** cacheDir */
	protected final File b;
	/** reserveCacheDir (may be null) */
	protected final File c;

	public a_2(File cacheDir, File reserveCacheDir) {
		super(cacheDir, reserveCacheDir);
		b = cacheDir;
		c = reserveCacheDir;
	}

	/** getFile: the file that holds the image of this URI. */
	protected abstract File a(String imageUri);

	@Override
	protected File getFile(String imageUri) {
		return a(imageUri);
	}
}
