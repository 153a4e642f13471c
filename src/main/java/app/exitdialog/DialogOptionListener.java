/*
 * Handles a dialog button either by opening SettingsActivity or by switching the app's language.
 * mode picks the action: 0 dismisses the dialog and starts SettingsActivity from the stored
 * context, and any other value dismisses it and applies the language held in
 * LanguageConfig.languageId. getLanguageString turns that string resource id into a language tag,
 * which AppCompatDelegate then sets as the application locale list.
 */
package app.exitdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.store.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionListener implements DialogInterface.OnClickListener {

    /**
     * The activity passed in, used to start SettingsActivity.
     */
    public final Context target;

    public final int mode;

    public DialogOptionListener(AppCompatActivity appScreen, int mode) {
        this.mode = mode;
        this.target = appScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context ctx = this.target;

        switch (this.mode) {
            case 0:
                // Only this branch checks dialog for null; the other branch uses it directly.
                Intrinsics.checkNotNullParameter(dialog, "dialog");

                dialog.dismiss();

                ctx.startActivity(new Intent(ctx, SettingsActivity.class));
                return;
            default:
                dialog.dismiss();

                // LanguageConfig.languageId starts as the first entry of
                // ColorConstants.languageResIds and is read at click time, so the latest selection
                // is used.
                String languageString = getLanguageString(LanguageConfig.languageId);

                // Every tag returned has no comma, so the list always holds one locale.
                LocaleListCompat locale = LocaleListCompat.forLanguageTags(languageString);
                Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTags(locale)");

                // Applies the locales app-wide through AndroidX; AppCompat may recreate running
                // activities to show the new language.
                AppCompatDelegate.setApplicationLocales(locale);
                return;
        }
    }

    // Maps the selected language's string resource to its language tag
    private String getLanguageString(int languageId) {
        // Compares against R.string ids in order, and any id not listed falls to "en". For
        // example, R.string.chinese_tr yields "zh-TW" and R.string.hebrew yields "iw", the older
        // ISO code for Hebrew.
        if (languageId == R.string.arabic) {
            return "ar";
        } else if (languageId == R.string.bengali) {
            return "bn";
        } else if (languageId == R.string.czech) {
            return "cs";
        } else if (languageId == R.string.gujarati) {
            return "gu";
        } else if (languageId == R.string.gurumukhi) {
            return "pa";
        } else if (languageId == R.string.tamil) {
            return "ta";
        } else if (languageId == R.string.telugu) {
            return "te";
        } else if (languageId == R.string.vietnamese) {
            return "vi";
        } else if (languageId == R.string.hindi) {
            return "hi";
        } else if (languageId == R.string.english) {
            return "en";
        } else if (languageId == R.string.japanese) {
            return "ja";
        } else if (languageId == R.string.korean) {
            return "ko";
        } else if (languageId == R.string.chinese_si) {
            return "zh-CN";
        } else if (languageId == R.string.chinese_tr) {
            return "zh-TW";
        } else if (languageId == R.string.french) {
            return "fr";
        } else if (languageId == R.string.indonesian) {
            return "in";
        } else if (languageId == R.string.malay) {
            return "ms";
        } else if (languageId == R.string.portuguese) {
            return "pt";
        } else if (languageId == R.string.spanish) {
            return "es";
        } else if (languageId == R.string.thai) {
            return "th";
        } else if (languageId == R.string.turkish) {
            return "tr";
        } else if (languageId == R.string.filipino) {
            return "fil";
        } else if (languageId == R.string.dutch) {
            return "nl";
        } else if (languageId == R.string.russian) {
            return "ru";
        } else if (languageId == R.string.hungarian) {
            return "hu";
        } else if (languageId == R.string.german) {
            return "de";
        } else if (languageId == R.string.persian) {
            return "fa";
        } else if (languageId == R.string.greek) {
            return "el";
        } else if (languageId == R.string.hebrew) {
            return "iw";
        } else if (languageId == R.string.romanian) {
            return "ro";
        } else if (languageId == R.string.khmer) {
            return "km";
        } else if (languageId == R.string.italian) {
            return "it";
        } else if (languageId == R.string.polish) {
            return "pl";
        } else {
            return "en";
        }
    }
}
