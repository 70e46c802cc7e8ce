/*
 * Reports free space on a filesystem as available blocks times block size, using the long StatFs
 * getters on API 18 and later and the int ones before that. Byte results are -1 when StatFs fails,
 * and the megabyte variants then give 0, because -1 / 1048576 truncates to 0.
 */
package com.brabevik.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
	/**
	 * @return Number of bytes available in the root directory
	 */
	public static long getRootAvailableSpace() {
		long availableSpace = -1L;
		try {
			StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
			availableSpace = (long) getAvailableBlockCount(stat) * (long) getBlockSize(stat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableSpace;
	}
	
	public static long getAvailableMegabytes(String path) {
		// 1048576 is 1024 × 1024, and the division rounds down: 1,572,864 bytes gives 1.
		return getAvailableBytes(path) / 1048576L;
	}
	
	public static long getAvailableBytes(String path) {
		long availableSpace = -1L;
		try {
			StatFs stat = new StatFs(path);
			availableSpace = (long) getAvailableBlockCount(stat) * (long) getBlockSize(stat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableSpace;
	}
	
	public static long getRootAvailableMegabytes() {
		return getRootAvailableSpace() / 1048576L;
	}
	
	@SuppressLint("NewApi")
	public static long getAvailableBlockCount(StatFs stat) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?  stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
	}
	
	@SuppressLint("NewApi")
	public static long getBlockSize(StatFs stat){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize();
	}
}
