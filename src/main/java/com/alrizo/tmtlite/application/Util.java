package com.alrizo.tmtlite.application;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.core.content.ContextCompat;

import com.alrizo.tmtlite.config.Config;
import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.ConfigHelper;
import com.alrizo.tmtlite.helper.JSONHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alvolor.sharedlibs.core.EagerServerTimeHandler;

import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens and the engine.
 */
public class Util {

    /**
     * Highest section number; sections 0 to AMT_OF_SECTIONS (res/xml/section0..8.xml) are loaded.
     */
    public static final int AMT_OF_SECTIONS = 8;

    public static final boolean BETA_BUILD = false;

    // Font asset paths, the same files as the font strings of KATextView.
    public static final String TOONISH = "fonts/Toonish.ttf";
    public static final String ASAP_MEDIUM = "fonts/Asap-Medium.ttf";
    public static final String MARKERFONT = "fonts/marker.ttf";
    public static final String SCHOOLBELLFONT = "fonts/Schoolbell-Regular.ttf";
    public static final String PATRICKFONT = "fonts/PatrickHand-Regular.ttf";
    public static final String DMSANS_REGULAR = "fonts/DMSans-Regular.ttf";
    public static final String DMSANS_MEDIUM = "fonts/DMSans-Medium.ttf";
    public static final String DMSANS_MEDIUM_ITALIC = "fonts/DMSans-MediumItalic.ttf";
    public static final String DMSANS_BOLD = "fonts/DMSans-Bold.ttf";
    public static final String DMSANS_BOLD_ITALIC = "fonts/DMSans-BoldItalic.ttf";
    public static final String DMSANS_ITALIC = "fonts/DMSans-Italic.ttf";

    /**
     * The design width the UI sizes are given in.
     */
    public static final int DESIGN_WIDTH = 480;

    public static void alert(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .show();
    }

    /**
     * Free lunch is offered once "freeLunchDelay" seconds (0 when unset) have passed since the
     * first launch.
     */
    public static boolean canShowFreeLunch() {
        long delay = JSONHelper.getLongWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), Config.CONFIG_FREE_LUNCH_DELAY, 0);
        long firstLaunch = UserManager.sharedInstance().getFirstLaunchTimestamp();
        return System.currentTimeMillis() - firstLaunch >= delay * 1000L;
    }

    /**
     * Milliseconds of server time until the next free lunch: the last reward time plus
     * "economy_interval_dailyreward" seconds. Zero or less means it is due. Without server time
     * the whole interval is returned.
     */
    public static long timeUntilNextReward() {
        long interval = JSONHelper.getLongWithJsonObjectOrDefaultValue(ConfigHelper.getGameConfig(), Config.CONFIG_TMT_ECONOMY_INTERVAL_DAILYREWARD, 0) * 1000L;
        Date now = EagerServerTimeHandler.currentDate();
        if (now == null) {
            return interval;
        }
        return UserManager.sharedInstance().getLastRewardTimeStamp() + interval - now.getTime();
    }

    /**
     * Formats milliseconds as hours:minutes:seconds, e.g. 3723000 gives "1:02:03".
     */
    public static String formatInterval(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Turns an image file name from the level XML into a resource name: "Blue-Button.png" gives
     * "blue_button".
     */
    public static String formatImgName(String imageName) {
        int dot = imageName.lastIndexOf('.');
        if (dot >= 0) {
            imageName = imageName.substring(0, dot);
        }
        return imageName.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Drawable id by resource name, 0 when there is none.
     */
    public static int getId(String name) {
        Context context = MoronTestApplication.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Drawable getDrawableByName(String name) {
        int id = getId(name);
        return id == 0 ? null : ContextCompat.getDrawable(MoronTestApplication.getContext(), id);
    }

    /**
     * String resource by name, "" when there is none.
     */
    public static String getStringResource(String name) {
        Context context = MoronTestApplication.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static void gotoMarketListing(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: open the store page in a browser.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Evaluates an arithmetic expression of numbers, + - * /, unary minus and parentheses, e.g.
     * "10+2*(3-1)" gives 14.
     */
    public static double eval(final String expression) {
        return new Object() {
            int pos = 0;

            double parse() {
                double value = parseSum();
                if (pos < expression.length()) {
                    throw new NumberFormatException("Unexpected '" + expression.charAt(pos) + "' in " + expression);
                }
                return value;
            }

            boolean take(char c) {
                while (pos < expression.length() && expression.charAt(pos) == ' ') pos++;
                if (pos < expression.length() && expression.charAt(pos) == c) {
                    pos++;
                    return true;
                }
                return false;
            }

            double parseSum() {
                double value = parseProduct();
                while (true) {
                    if (take('+')) value += parseProduct();
                    else if (take('-')) value -= parseProduct();
                    else return value;
                }
            }

            double parseProduct() {
                double value = parseFactor();
                while (true) {
                    if (take('*')) value *= parseFactor();
                    else if (take('/')) value /= parseFactor();
                    else return value;
                }
            }

            double parseFactor() {
                if (take('-')) return -parseFactor();
                if (take('+')) return parseFactor();
                if (take('(')) {
                    double value = parseSum();
                    if (!take(')')) throw new NumberFormatException("Missing ')' in " + expression);
                    return value;
                }
                int start = pos;
                while (pos < expression.length() && (Character.isDigit(expression.charAt(pos)) || expression.charAt(pos) == '.')) pos++;
                return Double.parseDouble(expression.substring(start, pos));
            }
        }.parse();
    }

    /**
     * Fades in, stays, then fades out; the view stays hidden afterwards.
     */
    public static Animation notificationAnim(int fadeInDuration, int stayDuration, int fadeOutDuration) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(fadeInDuration);

        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setStartOffset(fadeInDuration + stayDuration);
        fadeOut.setDuration(fadeOutDuration);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Recomputes the UI scale from the current display, which may have changed since the last
     * call.
     */
    public static void setScale(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        UIScaler.forceSetup(MoronTestApplication.getContext().getResources(), metrics.widthPixels, metrics.heightPixels, DESIGN_WIDTH);

        // The engine's 480x320 field: the larger side fits 480 and the smaller 320, the smaller
        // ratio wins, and the space left over is split evenly as margins.
        int width = metrics.widthPixels, height = metrics.heightPixels;
        float scale = Math.min(Math.max(width, height) / 480.0f, Math.min(width, height) / 320.0f);
        MoronEngine engine = MoronEngine.getInstance();
        engine.setLocalScale(scale);
        engine.setWidthOffset(Math.max(0, (width - scale * 480.0f) / 2.0f));
        engine.setHeightOffset(Math.max(0, (height - scale * 320.0f) / 2.0f));
        engine.setScale(metrics.scaledDensity);
    }

    /**
     * Adds delta apples (negative to spend) to the balance and returns the new balance; the
     * screens then redraw their counters from it.
     */
    public static Integer updateAppleCountView(int delta) {
        UserManager userManager = UserManager.sharedInstance();
        int balance = userManager.getCurrencyCount() + delta;
        userManager.setCurrencyCount(balance);
        return balance;
    }
}
