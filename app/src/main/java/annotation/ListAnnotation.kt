/*
 * Gives the FeedsList field marker a second name in this package.
 */
package annotation

typealias ListAnnotation = annotations.FeedsList
