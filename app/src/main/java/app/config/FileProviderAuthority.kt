/*
 * Builds the FileProvider authority from the app's package name plus ".AppFileProvider".
 */
package app.config

import com.norvivel.zysx.App

object FileProviderAuthority {
    fun getAuthority(): String = App.instance.packageName + ".AppFileProvider"
}
