/*
 * Outcomes of VAST parsing, caching and playback; NONE marks success, as ParseAndCacheTask checks.
 */
package com.heyzap.common.vast;

public enum VastErrorCode
{
	NONE,
	NO_NETWORK,
	XML_OPEN_OR_READ,
	XML_PARSE,
	SCHEMA_VALIDATION, 
	POST_VALIDATION, 
	EXCEEDED_WRAPPER_LIMIT, 
	VIDEO_PLAYBACK,
	CACHE_FAILED,
}
