/*
 * Keeps the app's language choice in static state shared across the app. setup must run first: it
 * fills the supported locales once, then loads the saved choice. It falls back to detecting the
 * device language when nothing is saved. The choice is stored under "language_selected": -2 means
 * nothing is saved yet, -1 means English, and 0 or more is an index into locales.
 * detectDeviceLocale and updateSelectedLocale write that value back, so later launches skip
 * detection.
 */
package com.alrizo.tmtlite.helper.localizationhelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.alrizo.tmtlite.application.MoronTestApplication;
import com.alvolor.sharedlibs.core.UserDefaults;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleHelper
{
    /**
     * True only when a supported non-English locale is active. getStringForLocalizableStringWithId
     * checks it before looking anything up.
     */
    public static boolean localized;
    public static boolean initialized = false;

    /**
     * -1 stands for English or no match; values of 0 or more index into locales.
     */
    public static int selectedLanguageId = -1;

    public static Locale deviceLocale;
    /**
     * The two lists run in parallel, but localizedLanguages starts with an English entry that has
     * no Locale here. Every other key therefore sits one position later than its Locale.
     */
    public static ArrayList<Locale> locales = new ArrayList<>();
    public static ArrayList<String> localizedLanguages = new ArrayList<>();

    //======================================================================
    // Public Methods
    //======================================================================
    /**
     * Get the list of localized languages
     *
     * @return The reference of the list of localized languages
     */
    public static ArrayList<String> getLocalizedLanguages()
    {
        return localizedLanguages;
    }

    /**
     * Get the currently used locale (English if no supported locale is selected)
     */
    public static Locale getDeviceLocale()
    {
        return deviceLocale;
    }

    //======================================================================
    // Setup
    //======================================================================
    /**
     * Need to call this method before all other methods in this class.
     */
    public static void setup(Context context)
    {
        initLocalizedLanguages();
        loadSavedLanguage(context);
    }

    /**
     * Fill the supported locales and their selection keys once
     */
    public static void initLocalizedLanguages()
    {
        // The flag makes the fill happen only once, so repeated setup calls do not append
        // duplicate entries.
        if(initialized)
        {
            return;
        }
        initialized = true;

        localizedLanguages.add("selection_en");

        Locale ar = new Locale("ar");
        locales.add(ar);
        localizedLanguages.add("selection_ar");

        Locale zh_rCN = Locale.SIMPLIFIED_CHINESE;
        locales.add(zh_rCN);
        localizedLanguages.add("selection_zhrCN");

        Locale zh_rTW = Locale.TRADITIONAL_CHINESE;
        locales.add(zh_rTW);
        localizedLanguages.add("selection_zhrTW");

        Locale nl = new Locale("nl");
        locales.add(nl);
        localizedLanguages.add("selection_nl");

        // Filipino is added under "fil" on API 24 and later and under "tl" before that. Both use
        // the same selection_fil key, so the index stays the same either way.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Locale fil = new Locale("fil");
            locales.add(fil);
        }
        else
        {
            Locale tl = new Locale("tl");
            locales.add(tl);
        }

        localizedLanguages.add("selection_fil");

        Locale fi = new Locale("fi");
        locales.add(fi);
        localizedLanguages.add("selection_fi");

        Locale fr = Locale.FRENCH;
        locales.add(fr);
        localizedLanguages.add("selection_fr");

        Locale de = Locale.GERMAN;
        locales.add(de);
        localizedLanguages.add("selection_de");

        Locale hi = new Locale("hi");
        locales.add(hi);
        localizedLanguages.add("selection_hi");

        Locale in = new Locale("in");
        locales.add(in);
        localizedLanguages.add("selection_in");

        Locale it = Locale.ITALIAN;
        locales.add(it);
        localizedLanguages.add("selection_it");

        Locale ja = Locale.JAPANESE;
        locales.add(ja);
        localizedLanguages.add("selection_ja");

        Locale ko = Locale.KOREAN;
        locales.add(ko);
        localizedLanguages.add("selection_ko");

        Locale ms = new Locale("ms");
        locales.add(ms);
        localizedLanguages.add("selection_ms");

        Locale no = new Locale("no");
        locales.add(no);
        localizedLanguages.add("selection_no");

        Locale pl = new Locale("pl");
        locales.add(pl);
        localizedLanguages.add("selection_pl");

        Locale pt = new Locale("pt");
        locales.add(pt);
        localizedLanguages.add("selection_pt");

        Locale ru = new Locale("ru");
        locales.add(ru);
        localizedLanguages.add("selection_ru");

        Locale es = new Locale("es");
        locales.add(es);
        localizedLanguages.add("selection_es");

        Locale sv = new Locale("sv");
        locales.add(sv);
        localizedLanguages.add("selection_sv");

        Locale th = new Locale("th");
        locales.add(th);
        localizedLanguages.add("selection_th");

        Locale tr = new Locale("tr");
        locales.add(tr);
        localizedLanguages.add("selection_tr");

        Locale vi = new Locale("vi");
        locales.add(vi);
        localizedLanguages.add("selection_vi");
    }

    /**
     * Load the saved language from UserDefaults.
     * If none is saved, use the device language.
     * Otherwise, if no language is selected, default language is English
     */
    public static void loadSavedLanguage(Context context)
    {
        // The default -2 tells a first launch, with nothing saved, apart from a stored -1 that
        // means English was chosen or detected.
        selectedLanguageId = UserDefaults.getInt("language_selected", -2);

        if(selectedLanguageId >= 0)
        {
            localized = true;
            // A stored value of 0 or more is used directly as an index into locales.
            deviceLocale = locales.get(selectedLanguageId);
        }
        else if(selectedLanguageId == -2)
        {
            detectDeviceLocale(context);
        }
        else
        {
            localized = false;
            deviceLocale = Locale.ENGLISH;
        }
    }

    /**
     * The locale list on Configuration exists only from API 24, so callers must check the version
     * first, as detectDeviceLocale does.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleFromConfiguration(Context context)
    {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static Locale getLocaleLegacy(Context context)
    {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Matches on the language code alone and takes the first hit. A device set to fr-CA maps to
     * index 6 and plain French, and any Chinese variant matches index 1, Simplified Chinese,
     * first. With no match it falls back to English with -1. Either result is saved, so detection
     * does not run again.
     */
    public static void detectDeviceLocale(Context context)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            deviceLocale = getLocaleFromConfiguration(context);
        }
        else
        {
            deviceLocale = getLocaleLegacy(context);
        }
        selectedLanguageId = -1;

        int index = 0;
        for(Locale l : locales)
        {
            if(deviceLocale.getLanguage().equals(l.getLanguage()))
            {
                selectedLanguageId = index;
                deviceLocale = l;
                localized = true;
                break;
            }
            index++;
        }

        if(selectedLanguageId == -1)
        {
            localized = false;
            deviceLocale = Locale.ENGLISH;
        }

        UserDefaults.putInt("language_selected", selectedLanguageId);
        UserDefaults.synchronize();
    }

    /**
     * Get the id of the selected language
     *
     * @return The id of the selected language. -1 if it's default
     */
    public static int getSelectedLanguageID()
    {
        return selectedLanguageId;
    }

    /**
     * Return true if the UI is localized. Else, return false
     *
     * @return True if localized, false if it's not localized
     */
    public static boolean isLocalized()
    {
        return localized;
    }

    /**
     * Saves the new value first, then reloads through loadSavedLanguage, so locale and localized
     * follow the same rules as at startup.
     */
    public static void updateSelectedLocale(int selectedLocale)
    {
        selectedLanguageId = selectedLocale;
        UserDefaults.putInt("language_selected", selectedLocale);
        UserDefaults.synchronize();
        loadSavedLanguage(MoronTestApplication.getContext());
    }
}
