/*
 * Maps an achievement ID to a readable name using one fixed switch. It has thirty IDs, five for
 * each of six groups: Old School, Late Registration, Winter Break, Food Fight, Skip Day and Tricky
 * Treat. Each group runs through the grades Suck-up!, C+, B+, A+ and Genius. An ID that is not
 * listed yields an empty string.
 */
package com.alrizo.tmtlite.helper;

public class AchievementsLoggingHelper {
    /**
     * achievementId must not be null, since a switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive.
     */
    public static String getAchievementName(String achievementId) {
        // Stays empty when no case matches, and that empty string is what callers get for an
        // unknown ID.
        String achievementName = "";
        switch (achievementId) {
            // In every group the Genius case is listed last. Each match depends only on its own
            // string, though, so reordering cases changes nothing.
            case "CgkIw5DGzvQfEAIQAg":
                achievementName = "Old School: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQAw":
                achievementName = "Old School: C+";
                break;
            case "CgkIw5DGzvQfEAIQBA":
                achievementName = "Old School: B+";
                break;
            case "CgkIw5DGzvQfEAIQBQ":
                achievementName = "Old School: A+";
                break;
            case "CgkIw5DGzvQfEAIQAQ":
                achievementName = "Old School: Genius";
                break;
            // Late Registration repeats the pattern: four grades from Suck-up! to A+, then
            // Genius!.
            case "CgkIw5DGzvQfEAIQBw":
                achievementName = "Late Registration: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQCA":
                achievementName = "Late Registration: C+";
                break;
            case "CgkIw5DGzvQfEAIQCQ":
                achievementName = "Late Registration: B+";
                break;
            case "CgkIw5DGzvQfEAIQCg":
                achievementName = "Late Registration: A+";
                break;
            case "CgkIw5DGzvQfEAIQBg":
                achievementName = "Late Registration: Genius!";
                break;
            case "CgkIw5DGzvQfEAIQDA":
                achievementName = "Winter Break: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQDQ":
                achievementName = "Winter Break: C+";
                break;
            case "CgkIw5DGzvQfEAIQDg":
                achievementName = "Winter Break: B+";
                break;
            case "CgkIw5DGzvQfEAIQDw":
                achievementName = "Winter Break: A+";
                break;
            case "CgkIw5DGzvQfEAIQCw":
                achievementName = "Winter Break: Genius!";
                break;
            case "CgkIw5DGzvQfEAIQEQ":
                achievementName = "Food Fight: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQEg":
                achievementName = "Food Fight: C+";
                break;
            case "CgkIw5DGzvQfEAIQEw":
                achievementName = "Food Fight: B+";
                break;
            case "CgkIw5DGzvQfEAIQFA":
                achievementName = "Food Fight: A+";
                break;
            case "CgkIw5DGzvQfEAIQEA":
                achievementName = "Food Fight: Genius!";
                break;
            case "CgkIw5DGzvQfEAIQFg":
                achievementName = "Skip Day: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQFw":
                achievementName = "Skip Day: C+";
                break;
            case "CgkIw5DGzvQfEAIQGA":
                achievementName = "Skip Day: B+";
                break;
            case "CgkIw5DGzvQfEAIQGQ":
                achievementName = "Skip Day: A+";
                break;
            case "CgkIw5DGzvQfEAIQFQ":
                achievementName = "Skip Day: Genius!";
                break;
            // Tricky Treat is the last group. No default branch follows, so falling out of the
            // switch leaves the name empty.
            case "CgkIw5DGzvQfEAIQGw":
                achievementName = "Tricky Treat: Suck-up!";
                break;
            case "CgkIw5DGzvQfEAIQHA":
                achievementName = "Tricky Treat: C+";
                break;
            case "CgkIw5DGzvQfEAIQHQ":
                achievementName = "Tricky Treat: B+";
                break;
            case "CgkIw5DGzvQfEAIQHg":
                achievementName = "Tricky Treat: A+";
                break;
            case "CgkIw5DGzvQfEAIQGg":
                achievementName = "Tricky Treat: Genius!";
                break;
        }
        // Returns the matched name, or the empty string.
        return  achievementName;
    }
}
