/*
 * Stand-in for the networking library's com.androidnetworking.common.Priority (not served); the
 * stand-in runs every request at once, whatever its priority.
 */
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only HIGH; the real enum also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
