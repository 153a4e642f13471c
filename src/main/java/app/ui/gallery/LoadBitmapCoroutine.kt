package app.ui.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.exitdialog.BillingHolder
import java.io.File

suspend fun loadBitmapCoroutine(position: Int, holder: PreviewViewHolder, adapter: CustomArtAdapter): Bitmap {

            // Lookup order is the memory cache keyed by position, then the file in filesDir, then
            // a freshly built bitmap.
            val cachedBitmap = adapter.imageCache.get(position)
            if (cachedBitmap != null) {
                return cachedBitmap
            }

            // Try to load the image from internal storage
            val imagePath = holder.fileName!!
            // Drops everything up to the first '/', so "arts/a.json" becomes "a.json". With no
            // '/', indexOf gives -1 and the whole name is kept.
            val fileName = imagePath.substring(imagePath.indexOf('/') + 1)
            val bitmapFile = File(adapter.context.filesDir, fileName)
            var bitmap = if (bitmapFile.exists()) bitmapFile.inputStream().use { BitmapFactory.decodeStream(it) } else null
            if (bitmap != null) {
                return bitmap
            }

            // If the image is not available locally, load it from the APK and save it to internal storage
            bitmap = BillingHolder.moduleCallbacks.createArtBitmap(
                    adapter.context,holder.fileName!!,
                    adapter.context.assets,300f)
           // Cached first, so later calls for this position skip the disk.
           adapter.imageCache.put(position, bitmap)

            // Save the image to internal storage
            val saveImagePath = holder.fileName!!
            val saveFileName = saveImagePath.substring(saveImagePath.indexOf('/') + 1)
            val saveBitmapFile = File(adapter.context.filesDir, saveFileName)
            // An existing file is never rewritten.
            if (!saveBitmapFile.exists()) {
                saveBitmapFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 80, it) }
            }

            return bitmap;
        }
