/*
 * Stand-in for the ihsanbal LoggingInterceptor's log level (com.ihsanbal.logging.Level; no registry serves the
 * library): how much of each call LoggingInterceptor writes to the log.
 */
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** The request line and the response status with its time. */
    BASIC,
    /** BASIC plus the headers. */
    HEADERS,
    /** HEADERS plus the bodies. */
    BODY
}
