/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.altelor.photoframes.engagement;

class UnusedPlaceholder {
}
