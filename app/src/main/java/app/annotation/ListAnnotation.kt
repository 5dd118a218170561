/*
 * Gives the FeedsList field marker a second name in this package.
 */
package app.annotation

typealias ListAnnotation = annotations.FeedsList
