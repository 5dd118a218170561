package com.norvivel.zysx.viewmodel

import com.norvivel.zysx.bean.ResponseBean
import com.norvivel.zysx.network.ApiManager

/**
 * Claims the reward of one finished article record.
 */
internal suspend fun articleRewardRequest(id: String): ResponseBean<Any?> =
    ApiManager.instance.apiService.confirmShortArticleRecord(id)
