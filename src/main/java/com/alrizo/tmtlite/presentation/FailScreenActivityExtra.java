package com.alrizo.tmtlite.presentation;

import androidx.annotation.NonNull;

/**
 * Defines extra keys for {@link FailScreenActivity}.
 */
public final class FailScreenActivityExtra {
    /**
     * The current question index. Int.
     */
    @NonNull
    public static final String CURRENT_QUESTION_INDEX = "question_index";
    /**
     * The current section index, Int.
     */
    @NonNull
    public static final String CURRENT_SECTION_INDEX = "section_index";
    /**
     * The current retry cost for the game. Int.
     */
    @NonNull
    public static final String RETRY_COST = "retry_cost";
    /**
     * The cost of the get answer option. Int.
     */
    @NonNull
    public static final String GET_ANSWER_COST = "get_answer_cost";
    /**
     * The number of currency the player has. Int.
     */
    @NonNull
    public static final String CURRENCY_COUNT = "currency";
    /**
     * The number of questions the section original had.
     */
    @NonNull
    public static final String SECTION_QUESTION_COUNT = "section_question_count";
}
