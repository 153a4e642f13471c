/*
 * Inflates the home layout and looks each control up by id once, keeping them in final fields; the
 * private constructor leaves inflate as the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

/**
 * View binding of the home layout (res/layout/home.xml).
 */
public final class HomeBinding {
    public final LinearLayout root;
    public final Button btnCreate;
    public final Button btnMenu;
    public final Button btnPro;
    public final Button btnRate;
    public final Button btnCredits;
    public final RecyclerView templatesList;
    public final RecyclerView savedLogosList;
    public final LinearLayout bannerContainer;

    /**
     * Lookups run only here; findViewById gives null for an id the layout lacks, and since the
     * fields are final such a null stays.
     */
    private HomeBinding(LinearLayout root) {
        this.root = root;
        btnCreate = root.findViewById(R.id.btn_create);
        btnMenu = root.findViewById(R.id.btn_menu);
        btnPro = root.findViewById(R.id.btn_pro);
        btnRate = root.findViewById(R.id.btn_rate);
        btnCredits = root.findViewById(R.id.btn_credits);
        templatesList = root.findViewById(R.id.templates_list);
        savedLogosList = root.findViewById(R.id.saved_logos_list);
        bannerContainer = root.findViewById(R.id.banner_container);
    }

    /**
     * Throws ClassCastException unless the layout's root is a LinearLayout; the tree comes back
     * unattached, with no parent.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return new HomeBinding((LinearLayout) inflater.inflate(R.layout.home, null, false));
    }

    public View getRoot() {
        return root;
    }
}
