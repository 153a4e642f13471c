/*
 * Renders the logo described by a JSON asset into a bitmap and keeps a copy of that JSON next to
 * it, then saves the image. The bitmap's size comes from CreditStore.getLogoSize(). The JSON asset
 * is copied into Documents/LOGO_ART as a .txt file with the same timestamped base name as the PNG.
 * saveBitmapTask then runs on the main dispatcher. SaveLogoCoroutine wraps the whole save as a
 * launchable suspend block.
 */
package app.logo.ui

import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import app.exitdialog.BillingHolder
import app.exitdialog.CreditStore
import app.logo.DensityUtils
import com.galnotor.logomaker.LogoMakerHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun LogoMakerHomeActivity.saveLogoCoroutine(jsonFilePath: String) {
    val assetManager = this@saveLogoCoroutine.getAssets()
    val logoSize = CreditStore.getLogoSize().toFloat()
    val bitmap: Bitmap = BillingHolder.moduleCallbacks.createArtBitmap(
        this@saveLogoCoroutine,
        jsonFilePath, assetManager, logoSize
    )
    val fileName = "MyLogo" + DensityUtils.getTimeStamp() + ".png"
    val ctx = applicationContext
    Log.d(
        "LOGO_" + "Art",
        "saveJosnFromFileCopy at Path :  " + jsonFilePath + " ----- with fileName : " + fileName
    )
    try {
        // Cuts at the first dot, so MyLogo<stamp>.png gives a text copy named MyLogo<stamp>.txt,
        // pairing the two files by name.
        var substring = fileName.substring(0, fileName.indexOf('.', 0))
        val jsonFileName = substring + ".txt"
        Log.d(
            "LOGO_" + "Art",
            "About to open output stream: "
        )
        val newFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/LOGO_ART/" + jsonFileName
        )
        // On the first save this creates the LOGO_ART folder, since the stream below does not
        // create missing directories.
        if (!newFile.exists()) {
            newFile.parentFile.mkdirs()
        }
        var inputStream: InputStream? = null
        try {
            inputStream = ctx.assets.open(jsonFilePath)
            val fos = FileOutputStream(newFile)
            try {
                val buffer = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, which ends the loop. Only len bytes are
                // written each pass, so a short final chunk is copied exactly.
                while ((inputStream.read(buffer).also { len = it }) > 0) {
                    fos.write(buffer, 0, len)
                }
                Log.d(
                    "LOGO_" + "Art",
                    "saveJosnFromFileCopy: writing to new file done : " + newFile.path
                )
            } catch (e: IOException) {
                Log.e("LOGO_" + "Art", "Issue at 3rd level try : ", e)
            } finally {
                // The output file is flushed and closed even after a logged copy error.
                fos.flush()
                fos.close()
            }
        } catch (e: IOException) {
            Log.e("LOGO_" + "Art", "Issue at 2nd level try: ", e)
        } finally {
            inputStream?.close()
        }
    } catch (e: Exception) {
        // Copy failures are only logged; the bitmap save below still runs.
        Log.e("LOGO_" + "Art", "Issue at first level try :: ", e)
        e.printStackTrace()
    }
    // Rendering and copying run in the caller's context, and only the bitmap save is moved to the
    // main thread.
    withContext(Dispatchers.Main) {
        saveBitmapTask(fileName, bitmap, this@saveLogoCoroutine)
    }
}

/**
 * The save on the home screen's download button, as a block to launch: runs saveLogoCoroutine.
 */
class SaveLogoCoroutine(
    val activity: LogoMakerHomeActivity,
    val path: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument and the completion parameter are not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveLogoCoroutine(path)
    }
}

/**
 * Saves the bitmap to the gallery folder through SaveBitmapTask, then recycles it.
 */
fun saveBitmapTask(fileName: String, bitmap: Bitmap, activity: LogoMakerHomeActivity) {
    // saveLogoCoroutine calls this inside Dispatchers.Main, so invoke runs on the main thread.
    SaveBitmapTask(fileName, bitmap, activity, null).invoke(null, null)
}
