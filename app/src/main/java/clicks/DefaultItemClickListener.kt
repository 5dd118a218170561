package clicks

import app.toast.ThrottledItemClickListener

/**
 * The feed lists' item click: throttled, calling back [callback].
 */
class DefaultItemClickListener : ThrottledItemClickListener() {
    var callback by ::listener
}
