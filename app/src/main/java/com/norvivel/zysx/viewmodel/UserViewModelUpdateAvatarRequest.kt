/*
 * Suspending API call that sends the avatar update parameters.
 */
package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.network.ApiManager

suspend fun updateAvatarRequest(map: Map<String, String>) = ApiManager.instance.apiService.updateAvatar(map)
