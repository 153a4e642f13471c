package app.callbacks

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.brush.BrushView
import app.brush.ElementCanvasView
import app.graphics.CurveTable
import app.storage.ViewFinder
import colorpicker.ColorPickCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Several app callbacks in one class; type picks the role. Type 23 is the live colour
 * callback of the gradient dialog's picker, which ignores touches: the colour is taken on OK.
 * The shared instance (BillingHolder.moduleCallbacks) renders designs to bitmaps.
 */
class ModuleCallbacks(@JvmField var type: Int) : ColorPickCallback {

    override fun onColorPicked(color: Int) {
    }

    /**
     * Renders the design `name` (an asset path, or the absolute path of a saved logo) to a
     * size x size bitmap on white.
     */
    suspend fun createArtBitmap(context: Context, name: String, assets: AssetManager, size: Float): Bitmap {
        Log.d("LOGO_Art", "artClassToBitmap: $name")
        // Renders at no less than 800 px and scales down at the end. For example, size 300 renders
        // at 800 and returns a 300x300 copy, while size 1000 renders at 1000 with no scaling.
        var renderSize = 800.0f
        if (!(size < 800.0f)) {
            renderSize = size
        }
        lateinit var foregroundView: ElementCanvasView
        lateinit var paintView: BrushView
        lateinit var backgroundView: ElementCanvasView
        lateinit var container: RelativeLayout
        // The layer views are created and laid out on the main thread.
        withContext(Dispatchers.Main) {
            foregroundView = ElementCanvasView(context)
            paintView = BrushView(context)
            backgroundView = ElementCanvasView(context)
            container = RelativeLayout(context)
            val side = renderSize.toInt()
            container.addView(backgroundView, RelativeLayout.LayoutParams(side, side))
            container.addView(paintView, RelativeLayout.LayoutParams(side, side))
            container.addView(foregroundView, RelativeLayout.LayoutParams(side, side))
            val spec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
            container.measure(spec, spec)
            container.layout(0, 0, side, side)
        }
        val side = renderSize.toInt()
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val artClass = if (name.startsWith("/")) ViewFinder.loadFromFile(context, name)
        else ViewFinder.loadFromAssets(context, name, assets)
        // A missing design still yields the white bitmap, which is scaled like any other result.
        if (artClass == null) {
            Log.e("LOGO_Art", "onPostExecute: nameArtClass not initialized ....... ")
        } else {
            foregroundView.setEditable(false)
            backgroundView.setBackgroundClass(true)
            val frame = artClass.size
            // Scales the design to the render width, using 1048 when it has no size. For example,
            // with a 1048-wide design and renderSize 800, the factor is about 0.763.
            CurveTable.scaleLogo(artClass, renderSize / (frame?.width ?: 1048.0f))
            // Binds the design to the layers on the main thread.
            withContext(Dispatchers.Main) {
                backgroundView.setBgClass(artClass.background)
                foregroundView.setStickersAndTextClassArray(artClass.elements)
            }
            val paints = artClass.paintData
            if (paints != null) {
                paintView.setPaintDataFromJSON(paints)
            }
            // Software layers are set while drawing into the bitmap-backed canvas, and the
            // container is set back to a hardware layer after drawing.
            backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            paintView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            foregroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            container.draw(canvas)
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // The sizes match only when size is 800 or more; smaller sizes always take the scaling
        // path.
        if (size == renderSize) {
            return bitmap
        }
        return withContext(Dispatchers.Main) {
            Bitmap.createScaledBitmap(bitmap, size.toInt(), size.toInt(), true)
        }
    }

    companion object {
        /**
         * The product text that the billing listeners keep in prefs under the product id
         * (read back by PurchaseActivity).
         */
        @JvmStatic
        fun buildPurchaseJson(title: String, detail: String, price: String): String {
            // Each double quote is escaped, so say "hi" becomes say \"hi\". No other character is
            // escaped.
            return "\n                {\n                    \"purchase_tile\" : \"" + title.replace("\"", "\\\"") +
                "\",\n                    \"purchase_detail\" : \"" + detail.replace("\"", "\\\"") +
                "\",\n                    \"purchase_item_price\" : \"" + price.replace("\"", "\\\"") +
                "\"\n                }\n            "
        }
    }
}
