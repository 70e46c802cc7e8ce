/*
 * Checked exception saying that a content type does not suit the requested creative types. A null
 * contentType throws NullPointerException when the message is built.
 */
package com.heyzap.exchange;

import com.heyzap.internal.CreativeType;

import java.util.EnumSet;

@SuppressWarnings("serial")
public class ContentTypeException extends Exception {

	public ContentTypeException(ContentType contentType, EnumSet<CreativeType> creativeTypes) {
		super(String.format("The content type %s is not valid for the creative types %s", contentType.toString(), creativeTypes.toString()));
	}
}
