/*
 * Identifies an ad request by its ad format and placement tag, and serves as a value key whose
 * equality and hash come from both fields.
 */
package com.heyzap.ads.request;

import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Placements;

public class RequestType {
	public final AdFormat adUnit;
	public final String tag;
	
	@Override
	public String toString() {
		return String.format("RequestType<adUnit: %s,tag: %s>", adUnit, tag);
	}
	
	public RequestType(AdFormat adUnit, String tag) {
		this.adUnit = adUnit;
		this.tag = tag;
	}
	
	/**
	 * @return the placement tag for this ad request
	 */
	public String getTag() {
		// A null tag is reported as the default placement tag.
		return tag == null ? Placements.DEFAULT_TAG : tag;
	}
	
	public AdFormat getAdUnit() {
		return this.adUnit;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		
		RequestType that = (RequestType) o;

		// Formats are compared by reference and tags by value, using the raw field: a null tag
		// equals only another null tag, not the default tag that getTag reports.
		if(this.adUnit != that.adUnit) return false;
		if(tag != null ? !tag.equals(that.tag) : that.tag != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		// Counts a null field as 0, so the hash agrees with equals.
		result = (this.adUnit != null ? this.adUnit.hashCode() : 0);
		result = 31 * result + (tag != null ? tag.hashCode() : 0);
		return result;
	}
	
	
}
