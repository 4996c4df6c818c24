// Stand-in for Fast Android Networking (com.androidnetworking, not served): the members this app calls.
package com.androidnetworking.common;

/** Kept for the callers; requests run in the order they are made. */
public enum Priority {
    LOW, MEDIUM
}
