package app.exitdialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's logo credits, premium state and chosen logo size, kept in SharedPreferences.
 */
public final class CreditStore {
    public static SharedPreferences sharedPreferences;

    public CreditStore(Context context) {
        sharedPreferences = context.getSharedPreferences("credit_store", Context.MODE_PRIVATE);
    }

    public static int getCredits() {
        return sharedPreferences.getInt("key_credits", 0);
    }

    /** Uses one credit (never going below zero) and counts it in key_credits_consumed. */
    public static void consumeCredit() {
        sharedPreferences.edit()
                .putInt("key_credits", Math.max(0, getCredits() - 1))
                .putInt("key_credits_consumed", sharedPreferences.getInt("key_credits_consumed", 0) + 1)
                .apply();
    }

    /** Adds earned or granted credits (rewarded ads, the bonus). */
    public static void addCredits(int amount) {
        sharedPreferences.edit().putInt("key_credits", getCredits() + amount).apply();
    }

    public static boolean isPremium() {
        return sharedPreferences.getBoolean("key_is_premium", false);
    }

    /** Set by the store screen when a premium product is unlocked or revoked. */
    public static void setPremium(boolean premium) {
        sharedPreferences.edit().putBoolean("key_is_premium", premium).apply();
    }

    /** Premium users see no app-open ads. */
    public static boolean isAdFree() {
        return isPremium();
    }

    /** Side of the square logo that is saved or shared, in pixels. */
    public static int getLogoSize() {
        return sharedPreferences.getInt("user_selected_size", 500);
    }
}
