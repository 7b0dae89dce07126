/*
 * Masks forbidden words in text using a list loaded by setData. filterString splits the input on
 * spaces and normalizes each word: it lowercases it, strips the listed punctuation, collapses runs
 * of a repeated character and drops letters outside a-z. It then checks the result against each
 * forbidden entry in ascending length order, and a match replaces the whole original word with
 * asterisks of the same length. Words that match nothing, or contain only punctuation, pass
 * through unchanged. setData replaces both the plain string list and the sorted ForbiddenWord
 * list.
 */
package com.alrizo.tmtlite.managers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alrizo.tmtlite.models.ForbiddenWord;
import com.alvolor.sharedlibs.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForbiddenWordsManager {

    public static ForbiddenWordsManager instance = new ForbiddenWordsManager();
    public final String alphabet = "abcdefghijklmnopqrstuvwxyz";

    public List<String> forbiddenWordStrings = new ArrayList<>();
    public List<ForbiddenWord> forbiddenWords = new ArrayList<>();

    public List<String> punctuationList;

    public static ForbiddenWordsManager sharedInstance() {
        return instance;
    }

    public final String maskWithAsterisks(int length) {

        String mask = "";

        for (int i = 0; i < length; i++) {
            // Builds the mask one character at a time, so "bad!" (4 chars) becomes "****".
            mask += "*";
        }

        return mask;

    }

    /**
     * Removes every occurrence of each listed symbol, so "h.e-l*l" becomes "hell", while unlisted
     * symbols such as "#" stay.
     */
    public final String removePunctuation(String word) {

        String processedString = word;

        for (String punctuation : getPunctuationList()) {

            // find occurrences of the punction
            if (processedString.contains(punctuation)) {

                // replace the punction with an empty string
                processedString = processedString.replace(punctuation, "");

            }

        }

        return processedString;
    }

    public final String collapseRepeats(String word) {

        // charAt(0) throws on an empty string, but filterString only passes non-empty text. The
        // first character is kept even if it isn't a letter.
        String previousCharacter = String.valueOf(word.charAt(0));
        String currentCharacter;
        String newWord = previousCharacter;

        for (int i = 1; i < word.length(); i++) {

            currentCharacter = String.valueOf(word.charAt(i));

            // Each character is compared with the previous raw character. So "heeelloo" gives
            // "helo", "he11o" gives "heo", and "a1a" gives "aa".
            if (!previousCharacter.equals(currentCharacter)) {

                if (alphabet.contains(currentCharacter)) {
                    newWord += currentCharacter;
                }
            }

            previousCharacter = currentCharacter;

        }

        return newWord;
    }

    public final List<String> getPunctuationList() {

        if (punctuationList == null) {
            punctuationList = new ArrayList<>();
            punctuationList.add(".");
            punctuationList.add(",");
            punctuationList.add("!");
            punctuationList.add("?");
            punctuationList.add("'");
            punctuationList.add("\"");
            punctuationList.add(":");
            punctuationList.add(";");
            punctuationList.add("+");
            punctuationList.add("-");
            punctuationList.add("*");
            punctuationList.add("/");
        }

        return punctuationList;

    }

    public String filterString(String senderInput) {

        // Splitting on single spaces turns runs of spaces into empty tokens, which are skipped, so
        // the output joins words with one space.
        String[] words = senderInput.split(" ");
        List<String> processedWords = new ArrayList<>();

        WordLoop: for (String word: words) {
            if (word.length() <= 0) continue;

            String maskedVersion = maskWithAsterisks(word.length());
            String lowercaseWord = word.toLowerCase(Locale.US);
            String lowercasedNoPunctuation = removePunctuation(lowercaseWord);

            // A word made only of listed punctuation, such as "?!", is kept as it is.
            if (lowercasedNoPunctuation.length() == 0) {
                processedWords.add(word);
                continue;
            }

            String lowercasedNoRepeat = collapseRepeats(lowercasedNoPunctuation);

            String mostCommon;

            int wordLength = word.length();

            if (lowercasedNoRepeat.length() > 0) {
                mostCommon = lowercasedNoRepeat;
                // After this, the length checks compare against the normalized word rather than
                // the raw one.
                wordLength = mostCommon.length();
            } else {
                mostCommon = lowercasedNoPunctuation;
            }

            ForbiddenLoop: for (ForbiddenWord forbiddenWord : forbiddenWords) {
                String processedForbiddenWord = forbiddenWord.getRemovedDuplicatesWord();

                if (processedForbiddenWord == null) {
                    processedForbiddenWord = forbiddenWord.getWord();
                }

                int forbiddenWordLength = processedForbiddenWord.length();

                // An entire-word entry also needs an equal length, so together with the contains
                // check the normalized word must equal the entry. Other entries match anywhere
                // inside the word.
                if (wordLength >= forbiddenWordLength && (!forbiddenWord.isEntireWorld() || forbiddenWordLength == wordLength)) {

                    if (mostCommon.contains(processedForbiddenWord)) {

                        // For an entry with a removed-duplicates form, this scans the uncollapsed
                        // text for the first pair of equal adjacent characters. It masks only if
                        // that character is the entry's duplicate letter. A different pair, or no
                        // pair at all, moves on to the next entry.
                        if (forbiddenWord.getRemovedDuplicatesWord() != null) {
                            String lastLetter = String.valueOf(lowercasedNoPunctuation.charAt(0));

                            for (int i = 1; i < lowercasedNoPunctuation.length(); i++) {
                                String currentLetter = String.valueOf(lowercasedNoPunctuation.charAt(i));
                                if (lastLetter.equals(currentLetter)) {
                                    // Duplicate substring found; only the first one is checked
                                    if (currentLetter.equals(forbiddenWord.getDuplicateLetter())) {
                                        processedWords.add(maskedVersion);
                                        continue WordLoop;
                                    }
                                    continue ForbiddenLoop;
                                }
                                lastLetter = currentLetter;
                            }
                        }
                        else {
                            processedWords.add(maskedVersion);
                            continue WordLoop;
                        }
                    }
                }
            }

            processedWords.add(word);
        }

        // The list is empty only when the input was empty or all spaces, and then the input is
        // returned as it is.
        if (processedWords.size() == 0) {
            return senderInput;
        }
        else {
            return TextUtils.join(" ", processedWords);
        }
    }

    public List<String> getForbiddenWordList() {
        return forbiddenWordStrings;
    }

    public void setData(@Nullable JSONArray data) {
        if (data == null) return;

        List<String> foundStringForbiddenWords = new ArrayList<>();
        List<ForbiddenWord> foundForbiddenWords = new ArrayList<>();

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                String word = obj.getString("word");
                String isEntireWord = obj.getString("isEntireWord");
                // Only the string "1" marks an entire-word entry, and getString also turns the
                // number 1 into "1".
                boolean isEntireWorld = isEntireWord.equals("1");

                foundStringForbiddenWords.add(word);
                foundForbiddenWords.add(new ForbiddenWord(word, isEntireWorld));
            }
            catch (JSONException e) {
                // A malformed entry is logged and skipped, and the remaining entries still load.
                Log.e("ForbiddenWord", "Error", e);
            }
        }

        forbiddenWordStrings = foundStringForbiddenWords;
        // The sort is by raw word length, shortest first. Collections.sort is stable, so entries
        // of equal length keep their input order.
        Collections.sort(foundForbiddenWords, new WordLengthComparator());
        forbiddenWords = foundForbiddenWords;
    }

    public class WordLengthComparator implements Comparator<ForbiddenWord> {
        @Override
        public int compare(ForbiddenWord obj1, ForbiddenWord obj2) {
            Integer wordLength1 = obj1.getWord().length();
            Integer wordLength2 = obj2.getWord().length();

            return wordLength1.compareTo(wordLength2);
        }
    }
}
