/*
 * Declares a package-private class with no fields or methods.
 */
package com.heyzap.mediation;

class EmptyHolder {

}
