package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The app's language: "zh" Chinese, "bo" Tibetan.
 */
public class AppLanguageUtils {

    private static Locale getLocale(String language) {
        return "bo".equals(language) ? new Locale("bo", "CN") : Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * The base context with the language's locale, for attachBaseContext of activities and
     * services.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(getLocale(language));
            return context.createConfigurationContext(configuration);
        }
        changeAppLanguage(context, language);
        return context;
    }

    /**
     * Switches the context's resources to the language.
     */
    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
