package app.exitdialog;

import app.logo.ColorConstants;

public abstract class LanguageConfig {
    // Selected language as a string resource id, starting with the first available option

    public static int languageId =ColorConstants.languageResIds[0];

}
