/*
 * A request block that changes nothing, for callers needing a default.
 */
package app.picture.coil

import coil.request.ImageRequest

object EmptyLoadImageLambda : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) = Unit
}
