/*
 * Empty package-private class with no members.
 */
package com.heyzap.sdk.ads;

class AdStub
{
}
