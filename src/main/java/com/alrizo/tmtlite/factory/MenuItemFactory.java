/*
 * Builds the settings menu section. Each option gets a JSON descriptor holding a title and an icon
 * file name. That descriptor is wrapped in the option's own menu item type, and the items are
 * collected into a list that becomes a MenuSection. The method keeps no state, so each call
 * creates fresh descriptors, items and a new section. Titles come from StringResourceHelper,
 * except the Google Play entry, whose title is a fixed literal.
 */
package com.alrizo.tmtlite.factory;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.menu.MenuSection;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.models.menu.MenuItemAboutUs;
import com.alrizo.tmtlite.models.menu.MenuItemAchievements;
import com.alrizo.tmtlite.models.menu.MenuItemAskUs;
import com.alrizo.tmtlite.models.menu.MenuItemGooglePlay;
import com.alrizo.tmtlite.models.menu.MenuItemLanguage;
import com.alrizo.tmtlite.models.menu.MenuItemMoreGames;
import com.alrizo.tmtlite.models.menu.MenuItemRateUs;
import com.alrizo.tmtlite.models.menu.MenuItemRestore;
import com.alrizo.tmtlite.models.menu.MenuItemSound;
import com.alrizo.tmtlite.models.menu.TMTMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MenuItemFactory {

    public static MenuSection constructSettingSection() {
        // All nine descriptors are created before the try block, so every constructor below
        // receives a non-null object even if filling them stops part-way.
        JSONObject achievements = new JSONObject();
        JSONObject askUs = new JSONObject();
        JSONObject googlePlay = new JSONObject();
        JSONObject moreGames = new JSONObject();
        JSONObject rateUs = new JSONObject();
        JSONObject restore = new JSONObject();
        JSONObject sound = new JSONObject();
        JSONObject aboutUs = new JSONObject();
        JSONObject language = new JSONObject();

        // If a put or a string lookup throws, the catch drops the error and skips the remaining
        // puts, so later descriptors reach their items without a title or icon key.
        try {
            achievements.put("title", StringResourceHelper.getString(R.string.achievements));
            achievements.put("iconImageFileName", "achievements.png");
            sound.put("title", StringResourceHelper.getString(R.string.sound));
            sound.put("iconImageFileName", "sound_on.png");
            askUs.put("title", StringResourceHelper.getString(R.string.ask_us));
            askUs.put("iconImageFileName", "ask_us.png");
            // This title is not looked up through StringResourceHelper, so it stays the same in
            // every language.
            googlePlay.put("title", "Google Play: Sign in");
            googlePlay.put("iconImageFileName", "google_play.png");
            moreGames.put("title", StringResourceHelper.getString(R.string.more_games));
            moreGames.put("iconImageFileName", "more_games.png");
            rateUs.put("title", StringResourceHelper.getString(R.string.rate_us));
            rateUs.put("iconImageFileName", "rate_us.png");
            restore.put("title", StringResourceHelper.getString(R.string.restore));
            restore.put("iconImageFileName", "restore.png");
            aboutUs.put("title", StringResourceHelper.getString(R.string.about_us));
            aboutUs.put("iconImageFileName", "about_us.png");
            language.put("title", StringResourceHelper.getString(R.string.language));
            language.put("iconImageFileName", "language.png");
        } catch (Exception e) {
        }

        MenuItemAchievements achievementsItem = new MenuItemAchievements(achievements);
        MenuItemAskUs askUsItem = new MenuItemAskUs(askUs);
        MenuItemGooglePlay googlePlayItem = new MenuItemGooglePlay(googlePlay);
        MenuItemMoreGames moreGamesItem = new MenuItemMoreGames(moreGames);
        MenuItemRateUs rateUsItem = new MenuItemRateUs(rateUs);
        MenuItemRestore restoreItem = new MenuItemRestore(restore);
        MenuItemSound soundItem = new MenuItemSound(sound);
        MenuItemAboutUs aboutUsItem = new MenuItemAboutUs(aboutUs);
        MenuItemLanguage languageItem = new MenuItemLanguage(language);

        // The order added here, not the order of creation, is what MenuSection receives: sound
        // first and language last.
        List<TMTMenuItem> menuItems = new ArrayList<>();
        menuItems.add(soundItem);
        menuItems.add(googlePlayItem);
        menuItems.add(achievementsItem);
        menuItems.add(askUsItem);
        menuItems.add(rateUsItem);
        menuItems.add(restoreItem);
        menuItems.add(aboutUsItem);
        menuItems.add(moreGamesItem);
        menuItems.add(languageItem);

        return new MenuSection(menuItems);
    }

}
