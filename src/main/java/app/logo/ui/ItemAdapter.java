/*
 * A ColorAdapter that stores a type code and an owner object, both fixed at construction.
 */
package app.logo.ui;

import app.ui.gallery.ColorAdapter;

public final class ItemAdapter extends ColorAdapter {
    public final int type;
    public final Object owner;

    public ItemAdapter(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

}
