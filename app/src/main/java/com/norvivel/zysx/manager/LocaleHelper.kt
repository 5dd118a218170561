package com.norvivel.zysx.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.norvivel.zysx.App
import com.norvivel.zysx.ui.main.MainActivity
import com.norvivel.zysx.utils.SpUtils
import java.util.Locale

object LocaleHelper {

    /**
     * Holds every activity created and not yet destroyed. It fills only after onAppCreate has
     * registered the callbacks, and applyLanguage uses it to close them all.
     */
    private val activities = mutableListOf<Activity>()

    var appLocale: Locale? = null

    /** true if currently using Chinese (language is "zh" or empty/Chinese default) */
    fun isChinese(): Boolean =
        getSavedLocale(App.getInstance()).language == Locale.CHINESE.language

    /**
     * Registers lifecycle callbacks that keep track of the created activities.
     */
    fun onAppCreate(app: Application) {
        // The system's own locale, before the app's saved choice overrides it: what "follow system" applies.
        appLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Wrap the given Context with [createConfigurationContext] if the saved locale differs from the system one.
     *
     * @return wrapped context, or original context if no override needed
     */
    fun wrapContext(context: Context): Context {
        val (resolvedConfig, needsOverride) = resolveConfiguration(context)
        if (!needsOverride) return context
        return context.createConfigurationContext(resolvedConfig)
    }

    /**
     * Apply language change and optionally restart the app.
     */
    fun applyLanguage(context: Context, targetLocale: Locale?, restart: Boolean = true) {
        targetLocale ?: return
        // Compares language only. An unchanged language neither saves anything nor restarts.
        if (targetLocale.language == getSavedLocale(context).language) return

        // 1. Persist the language preference
        SpUtils.putStringPref(context, "language", targetLocale.language)
        if (restart) {
            // 2. Finish all activities
            activities.forEach { it.finish() }

            // Runs after the finish calls and before the new MainActivity is started.
            App.getInstance().onLanguageChanged()

            // 3. Start fresh MainActivity
            val intent = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is required when the context passed in is not an Activity, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Builds a configuration with the saved locale when it differs from the system locale.
     *
     * Returns Pair(config, overridden):
     *   - If no custom locale needed → returns (context.resources.configuration, false)
     *   - If custom locale set → returns (overrideConfig, true)
     */
    fun resolveConfiguration(context: Context): Pair<Configuration, Boolean> {
        val baseConfig = context.resources.configuration
        val saved = getSavedLocale(context)
        val system = getSystemLocale(context)

        // Only override if user chose a different language than system
        // If same language, just return base config without modification
        if (system == null || saved.language == system.language) {
            return baseConfig to false
        }

        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localeList = LocaleList(saved)
            // Side effect: this also replaces the process-wide default locale list, so resolving a
            // configuration is not free of side effects.
            LocaleList.setDefault(localeList)
            Configuration(baseConfig).apply {
                setLocale(saved)
                setLocales(localeList)
            }
        } else {
            @Suppress("DEPRECATION")
            Configuration(baseConfig).apply {
                setLocale(saved)
            }
        }
        return config to true
    }
    /**
     * Get the first locale of the context's current configuration.
     * On Android 8.0+ falls back to Locale.getDefault() when the locale list is empty.
     */
    fun getSystemLocale(context: Context): Locale? {
        val config = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O+ an empty locale list falls back to Locale.getDefault(), so this branch never
            // returns null.
            config.locales.let { if (it.isEmpty) null else it[0] } ?: Locale.getDefault()
        } else {
            @Suppress("DEPRECATION")
            config.locale
        }
    }

    /**
     * Get the user-saved language preference from SharedPreferences.
     *
     * zh or empty → Locale.CHINESE
     * anything else → Locale.ENGLISH
     */
    fun getSavedLocale(context: Context): Locale {
        val lang = SpUtils.getStringPref(context, "language", "")
        // Any stored value other than "" or "zh" maps to English, for example "fr" gives
        // Locale.ENGLISH.
        return if (lang.isNotEmpty() && lang != Locale.CHINESE.language) {
            Locale.ENGLISH
        } else {
            Locale.CHINESE
        }
    }
}
