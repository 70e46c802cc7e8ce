// Stand-in for the Fyber SDK's AdRequestContext (readable core): a network call that runs on the SDK runner.
package com.fyber.operations;

public interface AdRequestContext extends Runnable {
}
