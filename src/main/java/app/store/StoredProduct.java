package app.store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's name, description and price as PurchaseActivity caches them by product id
 * (JSON keys purchase_tile, purchase_detail, purchase_item_price).
 */
public final class StoredProduct {
    public String title = "";
    public String detail = "";
    public String price = "";

    public StoredProduct(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.title = object.optString("purchase_tile");
            this.detail = object.optString("purchase_detail");
            this.price = object.optString("purchase_item_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
