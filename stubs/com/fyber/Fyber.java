// Stand-in for the Fyber SDK's entry under its readable name, by which the mediation tells that the SDK is in the app;
// the code calls it under its obfuscated name, a_2, which extends it.
package com.fyber;

public class Fyber {
}
