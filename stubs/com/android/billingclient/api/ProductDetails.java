// Stand-in for Play Billing's ProductDetails (not served by Maven Central): the fields read the
// product JSON. The stand-in's BillingClient reports plain details (standIn) of the products asked for.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String name;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        this.productId = json.optString("productId");
        this.name = json.optString("name");
        this.description = json.optString("description");
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimePurchaseOfferDetails = oneTime != null ? new OneTimePurchaseOfferDetails(oneTime) : null;
        JSONArray subs = json.optJSONArray("subscriptionOfferDetails");
        if (subs != null) {
            this.subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < subs.length(); i++) {
                this.subscriptionOfferDetails.add(new SubscriptionOfferDetails(subs.getJSONObject(i)));
            }
        } else {
            this.subscriptionOfferDetails = null;
        }
    }

    /** The details the stand-in reports: the id as name and description, price "N/A", one offer. */
    static ProductDetails standIn(String productId, String productType) {
        try {
            JSONObject offer = new JSONObject().put("formattedPrice", "N/A").put("offerIdToken", "offer-" + productId);
            // The "type" written here is never read back: the constructor keeps no product type
            // and this class has no getProductType, which the public ProductDetails has.
            JSONObject json = new JSONObject().put("productId", productId).put("type", productType)
                    .put("name", productId).put("description", productId);
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject()
                        .put("pricingPhases", new JSONArray().put(offer))));
            } else {
                json.put("oneTimePurchaseOfferDetails", offer);
            }
            return new ProductDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        final String offerToken;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
            this.offerToken = json.optString("offerIdToken");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        /**
         * Only the pricing phases are kept, so a subscription offer here has no getOfferToken,
         * unlike the public SubscriptionOfferDetails.
         */
        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
                }
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
