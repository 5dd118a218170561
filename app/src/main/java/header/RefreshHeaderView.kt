package header

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The SDK's pull-to-refresh header.
 */
class RefreshHeaderView(context: Context) : ClassicsHeader(context)
