/*
 * Keeps a context and a file name, and deleteCacheFile removes that file from the app's private
 * storage through Context.deleteFile.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;

public final class FileRemover {
    public static final HashMap pool = new HashMap<>(); 

    public final Context context; 
    public final String fileName; 

    public FileRemover(Context context, String fileName) {
        this.context = context; 
        this.fileName = fileName; 
    }

    public synchronized void deleteCacheFile() {
        // Synchronized on this instance, so concurrent calls on one remover run one at a time.
        context.deleteFile(fileName); 
    }
}
