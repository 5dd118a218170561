package clicks

import app.toast.ThrottledItemChildClickListener

/**
 * The feed lists' item child click: throttled, calling back [callback].
 */
class DefaultItemChildClickListener : ThrottledItemChildClickListener() {
    var callback by ::listener
}
