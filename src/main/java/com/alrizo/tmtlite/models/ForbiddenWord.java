/*
 * Holds a forbidden word, and, when the word has adjacent repeated letters, a copy with each run
 * collapsed to one letter plus the letter that repeated.
 */
package com.alrizo.tmtlite.models;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenWord {

    public String word;
    public boolean entireWord;
    public String removedDuplicatesWord;
    public String duplicateLetter;

    public ForbiddenWord(String word, boolean entireWord) {
        this.word = word;
        this.entireWord = entireWord;

        removeDuplicateLetters(word);
    }

    /**
     * The first letter is always kept; each later letter is kept only if it differs from the one
     * just before it. For "hello" the result is "helo" and duplicateLetter is "l", and "aaa" gives
     * "a". With several runs, duplicateLetter ends as the last repeated letter. With no repeats,
     * both derived fields stay null. An empty word throws StringIndexOutOfBoundsException at
     * charAt(0).
     */
    public final void removeDuplicateLetters(String sWord) {
        //Remove duplicates
        String previousLetter = "";
        previousLetter = previousLetter + sWord.charAt(0);
        //if the two same letters are adjacent
        boolean sameAdjacentLetters = false;

        //to hold word without duplicates.
        List<String> resultWord = new ArrayList<>();

        for (int i = 1; i < sWord.length(); i++) {

            String nextLetter = "";
            nextLetter = nextLetter + sWord.charAt(i);

            if (!nextLetter.equals(previousLetter)) {
                resultWord.add(nextLetter);

            } else {
                duplicateLetter = nextLetter;
                sameAdjacentLetters = true;
            }

            previousLetter = nextLetter;
        }

        if (sameAdjacentLetters) {
            //Convert to one string
            removedDuplicatesWord = "";
            removedDuplicatesWord = removedDuplicatesWord + sWord.charAt(0);

            for (int i = 0; i < resultWord.size(); i++) {
                removedDuplicatesWord = removedDuplicatesWord + resultWord.get(i);
            }
        }
    }

    @Nullable
    public String getDuplicateLetter() {
        return duplicateLetter;
    }

    @Nullable
    public String getRemovedDuplicatesWord() {
        return removedDuplicatesWord;
    }

    public String getWord() {
        return word;
    }

    public boolean isEntireWorld() {
        return entireWord;
    }
}
