/*
 * Lists the PNG files in the app's logo folder under the public Pictures directory, newest first,
 * as 100 dp tall tiles, and keeps the set of chosen paths. The constructor reads the folder once,
 * so files added later appear only in a new adapter. getView reuses or builds one ImageView per
 * cell, stores the cell's position in its tag and registers the adapter itself as click listener.
 * onClick reads that tag back to find the path, toggles it in selectedLogos, and showSelection
 * repaints the tile from the set.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.logo.DensityUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Grid of the saved logos (Pictures/SweetLogoMaker/*.png, newest first) for the survey. A tap
 * selects or unselects a logo; selectedLogos holds the chosen file paths, at most four, because the
 * survey preview has four slots.
 */
public final class LogoGridAdapter extends BaseAdapter implements View.OnClickListener {
    public final Activity activity;
    /**
     * Absolute paths in display order; the positions used by getView, getItem and onClick all
     * index into this list.
     */
    public final Vector<String> logoPaths;
    /**
     * Chosen paths in the order they were tapped; removing one keeps the others in order.
     */
    public final Vector<String> selectedLogos;

    public LogoGridAdapter(Activity activity) {
        this.activity = activity;
        this.logoPaths = new Vector<>();
        this.selectedLogos = new Vector<>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetLogoMaker");
        // listFiles returns null when the folder is missing or unreadable, which leaves the grid
        // empty.
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Arguments are reversed so later modification times sort first: a at 1000 and
                    // b at 2000 give a positive result, putting b ahead of a.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The extension check ignores case, so LOGO.PNG is kept, while subfolders and
                // other extensions are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                    this.logoPaths.add(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return this.logoPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return this.logoPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // The same pixel size sets the cell height and both bounds passed to the decoder.
        int size = DensityUtils.dpToPxInt(100, this.activity);
        // Layout, padding and listener are set only on a new view; a recycled view already carries
        // them.
        if (view == null) {
            imageView = new ImageView(this.activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = DensityUtils.dpToPxInt(4, this.activity);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setOnClickListener(this);
        } else {
            imageView = (ImageView) view;
        }
        String path = this.logoPaths.get(i);
        // The tag is reset on every bind because a recycled view still holds its previous
        // position, and onClick depends on it.
        imageView.setTag(Integer.valueOf(i));
        imageView.setImageBitmap(DensityUtils.decodeBitmapFile(path, size, size));
        // Selection is read from selectedLogos rather than the view, so a recycled tile loses the
        // highlight of the logo it showed before.
        showSelection(imageView, this.selectedLogos.contains(path));
        return imageView;
    }

    /** Selects or unselects the tapped logo; a fifth logo is not taken. */
    @Override
    public void onClick(View view) {
        String path = this.logoPaths.get((Integer) view.getTag());
        if (this.selectedLogos.contains(path)) {
            this.selectedLogos.remove(path);
        } else if (this.selectedLogos.size() < 4) {
            this.selectedLogos.add(path);
        }
        // The highlight is recomputed from the set after the change, so a refused fifth tap leaves
        // the tile unhighlighted.
        showSelection(view, this.selectedLogos.contains(path));
    }

    private void showSelection(View view, boolean selected) {
        view.setBackgroundColor(selected ? Color.rgb(30, 100, 200) : Color.TRANSPARENT);
        view.setSelected(selected);
    }
}
