package annotation

/**
 * Marks a class whose EventBus @Subscribe handlers must run: the base classes register it through EventBusUtils.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AutoRegister
