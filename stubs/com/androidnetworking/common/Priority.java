// Replacement for Fast Android Networking (not served here): the request priority the app names. Requests
// here run as they come, so it changes nothing.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
