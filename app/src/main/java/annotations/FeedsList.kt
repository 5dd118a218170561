package annotations

/**
 * Marks the field of a response bean that holds its feed list (read by FeedsViewModel.extractFeeds).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedsList
