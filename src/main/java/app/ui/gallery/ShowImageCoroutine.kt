/*
 * Shows a loading layout and blank preview, fetches the bitmap on the IO dispatcher through
 * loadBitmapCoroutine, then hides the loader and hands the bitmap to Glide. ShowImageCoroutine
 * wraps this for the adapter.
 */
package app.ui.gallery

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun PreviewViewHolder.showImageCoroutine(adapter: CustomArtAdapter, position: Int) {

                    loadingLayout.visibility =View.VISIBLE
                    // Clears the holder's old picture so a reused row shows no stale image while
                    // loading.
                    previewImage.setImageBitmap(null)

                    val previewImage = this.previewImage

                    // Load the image in a background thread without blocking the UI
                    val bitmap = withContext(Dispatchers.IO) {
                        loadBitmapCoroutine(position,this@showImageCoroutine, adapter)
                    }

                    // Execution is back on the launching dispatcher here, so views are updated
                    // after the IO work ends.
                    loadingLayout.visibility = View.GONE

                    val r: RequestManager = Glide.with(previewImage.context)
                    val drawable = r.load(bitmap)
                    drawable.into(previewImage)
                }

/**
 * The preview load that CustomArtAdapter launches for one holder: runs showImageCoroutine.
 */
class ShowImageCoroutine(
    val position: Int,
    val holder: PreviewViewHolder,
    val adapter: CustomArtAdapter,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.showImageCoroutine(adapter, position)
    }
}
