package footer

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * The SDK's load-more footer.
 */
class RefreshFooterView(context: Context) : ClassicsFooter(context)
