/*
 * Holds the fixed text vocabulary for analytics: event names, parameter and attribute keys,
 * category and bucket labels, popup and button identifiers, launch-source labels, network
 * identifier strings, and four small enums. There is no logic here. Every String member is a
 * static final literal, so it is a compile-time constant that Java copies into each class reading
 * it, and an edited value reaches those classes only after they are recompiled. Many constants in
 * separate prefix groups hold identical text, so a receiver comparing strings cannot tell which
 * constant supplied a value. The enum constant names differ from the lowercase strings of similar
 * meaning, so converting between them takes explicit mapping.
 */
package com.alrizo.tmtlite.models;

/**
 * Members are grouped only by the prefix of their identifiers. A String comparison sees only the
 * text value, so members with different prefixes but equal text are indistinguishable once sent;
 * the duplicates are traced in the comments below.
 */
public class MetricsConstants {

    /**
     * Declared order gives ordinal() values ATTEMPT 0, SUCCESS 1, FAILED 2, so inserting or
     * reordering constants shifts those numbers for any code that stores or compares ordinals.
     * name() returns the upper-case form. Lowercasing it with Locale.ROOT yields exactly
     * NAME_ATTEMPT, NAME_SUCCESS and NAME_FAILED, for example SUCCESS becomes success. That holds
     * only because these three names have no underscore.
     */
    public enum Status {
        ATTEMPT, SUCCESS, FAILED
    }

    /**
     * Category labels are single capitalised words. The value, not the identifier, is what
     * comparisons see, and CATEGORY_SUPPORT holds the text Marketing.
     */
    public static final String CATEGORY_AUTH = "Auth";
    public static final String CATEGORY_TUTORIAL = "Tutorial";
    public static final String CATEGORY_LTV = "LTV";
    public static final String CATEGORY_MONETIZATION = "Monetization";
    public static final String CATEGORY_PUZZLE = "Puzzle";
    public static final String CATEGORY_SUPPORT = "Marketing";
    public static final String CATEGORY_UI = "UI";
    public static final String CATEGORY_HEARTBEAT = "Heartbeat";

    /**
     * PARAMETER_NAME_TYPE holds type, the same text as LL_ATTRIBUTE_NAME_TYPE, so a Map given both
     * keys keeps one entry and the later put overwrites the earlier. PARAMETER_NAME_SOURCE holds
     * event_source, which differs from LL_ATTRIBUTE_NAME_SOURCE's plain source.
     */
    public static final String PARAMETER_NAME_TYPE = "type";
    public static final String PARAMETER_NAME_SOURCE = "event_source";

    /**
     * FirstLaunchGame is the only name in this run without underscores. Banner events come as a
     * SUCCESS and FAILED pair. Interstitial, video and IAP each come as an ATTEMPT, SUCCESS and
     * FAILED triple, one per Status value.
     */
    public static final String EVENT_NAME_FIRST_LAUNCH_GAME = "FirstLaunchGame";
    public static final String EVENT_NAME_SLIDING_NOTIFICATION = "Sliding_Notification";
    public static final String EVENT_NAME_FIRST_BUTTON_TAPPED = "First_Button_Click";
    public static final String EVENT_NAME_AD_BANNER_SUCCESS = "Ad_Banner_Success";
    public static final String EVENT_NAME_AD_BANNER_FAILED = "Ad_Banner_Failed";
    public static final String EVENT_NAME_AD_INTERSTITIAL_ATTEMPT = "Ad_Interstitial_Attempt";
    public static final String EVENT_NAME_AD_INTERSTITIAL_SUCCESS = "Ad_Interstitial_Success";
    public static final String EVENT_NAME_AD_INTERSTITIAL_FAILED = "Ad_Interstitial_Failed";
    public static final String EVENT_NAME_AD_VIDEO_ATTEMPT = "Ad_Video_Attempt";
    public static final String EVENT_NAME_AD_VIDEO_SUCCESS = "Ad_Video_Success";
    public static final String EVENT_NAME_AD_VIDEO_FAILED = "Ad_Video_Failed";
    public static final String EVENT_NAME_IAP_ATTEMPT = "IAP_Attempt";
    public static final String EVENT_NAME_IAP_SUCCESS = "IAP_Success";
    public static final String EVENT_NAME_IAP_FAILED = "IAP_Failed";

    /**
     * Several names here repeat text declared among the LL_EVENT_NAME constants. UI_Share,
     * Smoothie_Add, Puzzle_Start, Puzzle_Complete, Puzzle_Quest_Complete, No_More_Puzzles,
     * Daily_Puzzle_Launch and Rate_Us each occur twice. Because the values are equal, changing the
     * text of one constant leaves its twin unchanged, and the two then stop matching.
     * EVENT_NAME_SHARE_PUZZLE holds UI_Share, not the Share held by LL_EVENT_NAME_SHARE.
     */
    public static final String EVENT_NAME_SHARE_PUZZLE = "UI_Share";
    public static final String EVENT_NAME_SMOOTHIE_ADD = "Smoothie_Add";
    public static final String EVENT_NAME_SMOOTHIE_COLLECT = "Smoothie_Collect";
    public static final String EVENT_NAME_GAME_START = "Game_Start";
    public static final String EVENT_NAME_GAME_COMPLETE = "Game_Complete";
    public static final String EVENT_NAME_PUZZLE_START = "Puzzle_Start";
    public static final String EVENT_NAME_PUZZLE_COMPLETE = "Puzzle_Complete";
    public static final String EVENT_NAME_PUZZLE_QUEST_COMPLETE = "Puzzle_Quest_Complete";
    public static final String EVENT_NAME_NO_MORE_PUZZLES = "No_More_Puzzles";
    public static final String EVENT_NAME_DAILY_PUZZLE_START = "Daily_Puzzle_Launch";
    public static final String EVENT_NAME_RATE_US = "Rate_Us";
    public static final String EVENT_NAME_HINT_USE = "Hint_Use";
    public static final String EVENT_NAME_PIGGY_BANK_INCREASE = "Piggy_Bank";
    public static final String EVENT_NAME_PIGGY_BANK_FULL = "Piggy_Bank_Full";
    public static final String EVENT_NAME_PIGGY_BANK_OPEN = "Piggy_Bank_Open";
    public static final String EVENT_NAME_REDEEM_CREDITS = "Redeem_Credits";
    /**
     * Keys here are lowercase snake case. PARAMETER_NAME_COINS_BALANCE holds sc_bal, which differs
     * from LL_ATTRIBUTE_NAME_USER_COINS's coin_bal. PARAMETER_NAME_AD_REWARDED and
     * PARAMETER_NAME_AD_NO_REWARD are two separate texts, rewarded and no_reward, not one key with
     * two values.
     */
    public static final String PARAMETER_NAME_LEVEL = "level";
    public static final String PARAMETER_NAME_SUB_TYPE = "sub_type";
    public static final String PARAMETER_NAME_COINS_BALANCE = "sc_bal";
    public static final String PARAMETER_NAME_AD_REWARDED = "rewarded";
    public static final String PARAMETER_NAME_AD_NO_REWARD = "no_reward";
    /**
     * These two values use capitalised, underscored words like the event names above, unlike the
     * lowercase parameter keys on either side.
     */
    public static final String FB_SPEND_COIN_MILESTONE_HIT = "Coins_Spent";
    public static final String FB_COIN_AMOUNT = "Coins_Amount";
    public static final String PARAMETER_NAME_ACTIVITY_SOURCE = "activity_source";
    /**
     * The FL_ keys run words together without separators, for example uniqueid and starttime. They
     * therefore never equal snake-case keys of similar meaning elsewhere in this class.
     */
    public static final String FL_PARAMETER_NAME_DEVICE = "device";
    public static final String FL_PARAMETER_NAME_ANDROID = "android";
    public static final String FL_PARAMETER_NAME_FLIGHT = "flight";
    public static final String FL_PARAMETER_NAME_VERSION = "version";
    public static final String FL_PARAMETER_NAME_UNIQUE_ID = "uniqueid";
    public static final String FL_PARAMETER_NAME_START_TIME = "starttime";
    public static final String FL_PARAMETER_NAME_START_DATE = "startdate";
    /**
     * PARAMETER_NAME_ADVERTISING_ID follows the same run-together style as the FL_ keys above.
     * PARAMETER_NAME_HARD_COINS_AMOUNT returns to the abbreviated snake case of sc_bal.
     */
    public static final String PARAMETER_NAME_ADVERTISING_ID = "advertisingid";
    public static final String PARAMETER_NAME_HARD_COINS_AMOUNT = "hc_amt";
    /**
     * The three ad type values contain spaces and capitals, such as Rewarded Video. They differ
     * from the single-word LOCALYTICS_LOG_NO_WATERFALL values rv, banner and interstitial near the
     * end, so one set cannot be matched against the other without a mapping.
     */
    public static final String PARAMETER_AD_TYPE_BANNER = "Banner Ad";
    public static final String PARAMETER_AD_TYPE_INTERSTITIAL = "Interstitial Ad";
    public static final String PARAMETER_AD_TYPE_REWARDED_VIDEO = "Rewarded Video";

    /**
     * EVENT_NAME_APP_LAUNCH and EVENT_NAME_APP_EXIT hold the same text as LL_EVENT_NAME_APP_LAUNCH
     * and LL_EVENT_NAME_APP_EXIT. The loading event differs between the groups: App_Finish_Loading
     * here against App_Load in LL_EVENT_NAME_APP_LOAD.
     */
    public static final String EVENT_NAME_TUTORIAL_STEP_COMPLETE = "Tutorial_Step_Complete";
    public static final String EVENT__NAME_UI_BUTTON_PRESSED = "UI_Button_Pressed";
    public static final String EVENT_NAME_APP_LAUNCH = "App_Launch";
    public static final String EVENT_NAME_APP_FINISH_LOADING = "App_Finish_Loading";
    public static final String EVENT_NAME_APP_EXIT = "App_Exit";
    public static final String EVENT_NAME_BEACH_SELECT_BUTTON_TAPPED = "Beach_Select_Button_Tapped";

    /**
     * The following constants are used to fill out the SOURCE parameters of
     * events
     **/
    /**
     * The name to be used as the SOURCE of events from the loading screen
     **/
    public static final String LOADING_SOURCE_NAME = "Loading";

    /**
     * The name to be used as the SOURCE of events from the main menu
     **/
    public static final String MAIN_MENU_SOURCE_NAME = "MainMenu";

    /**
     * The name to be used as the SOURCE of events from the gameplay screen
     **/
    public static final String GAME_SCREEN_SOURCE_NAME = "GameScreen";

    /**
     * The name to be used as the SOURCE of events from the level selection screen
     **/
    public static final String LEVEL_SELECT_SOURCE_NAME = "LevelSelectScreen";

    /**
     * The following are possible standard values for events using an EventType of
     * IAP
     **/
    public static final String IAP_SOURCE_BANNER_IMAGE = "banner_image";
    /**
     * iap_button and banner_image also appear as NAME_POPUP_IAP_BUTTON and
     * NAME_POPUP_BANNER_IMAGE. An IAP source value and a popup button value can therefore be equal
     * strings, and only the key they are stored under tells them apart.
     */
    public static final String IAP_SOURCE_GOOGLE_PLAY_PROMO_POPUP = "google_play_promo_popup";
    public static final String IAP_SOURCE_IAP_BUTTON = "iap_button";
    public static final String IAP_SOURCE_HINT_BUTTON = "hint_button";
    public static final String IAP_SOURCE_NO_ADS_CANCEL_BUTTON = "no_ads_cancel_button";

    /**
     * These attribute names use upper-case and camelCase spellings. They are distinct from the
     * snake-case TJ_PARAMETER keys below: INAPP_PURCHASE_DATA and purchase_data are different
     * strings, and productId and product_id differ too, so a lookup with one never finds the
     * other.
     */
    public static final String TJ_ATTRIBUTE_NAME_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String TJ_ATTRIBUTE_NAME_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String TJ_ATTRIBUTE_NAME_PRODUCT_ID = "productId";

    /**
     * This is the only field here without final, so any class can reassign it at run time and
     * readers get whatever value was stored last. As a non-constant expression it is read from
     * this class on each access rather than copied into callers. It also cannot be used as a case
     * label in a switch, which accepts only constant expressions.
     */
    public static int TJ_ATTRIBUTE_VALUE_REQUEST_CODE = 0xCAFE;

    /**
     * Parameter names and values for purchase tracking events
     **/
    public static final String TJ_PARAMETER_NAME_LEVEL_IDENTIFIER = "level_identifier";
    /**
     * Purchase-tracking keys in lowercase snake case. TJ_PARAMETER_NAME_LEVEL_IDENTIFIER holds
     * level_identifier, which is distinct from PARAMETER_NAME_LEVEL's plain level.
     */
    public static final String TJ_PARAMETER_NAME_QUANTITY = "quantity";
    public static final String TJ_PARAMETER_NAME_PRODUCT_ID = "product_id";
    public static final String TJ_PARAMETER_NAME_PURCHASE_DATA = "purchase_data";
    public static final String TJ_PARAMETER_NAME_DATA_SIGNATURE = "data_signature";
    public static final String TJ_PARAMETER_NAME_CURRENCY = "currency";
    public static final String TJ_PARAMETER_NAME_UNIT_PRICE = "unit_price";

    /**
     * Both values are text. The currency is the three-letter ISO 4217 code USD. The quantity is
     * the string 1, not an int, so arithmetic on it needs Integer.parseInt, which returns 1.
     */
    public static final String TJ_PARAMETER_VALUE_CURRENCY = "USD";
    public static final String TJ_PARAMETER_VALUE_QUANTITY = "1";

    /**
     * Title-cased, underscored keys. The LL_PROFILE_ATTRIB_NAME group further down spells similar
     * ideas with spaces, and the LL_ keys use lowercase. For example, Session_Count here, Session
     * Count there, and session_count in LL_SESSION_COUNT are three different strings.
     */
    public static final String FIREBASE_USER_ATTRIBUTE_CURRENT_BALANCE = "Current_Balance";
    public static final String FIREBASE_USER_ATTRIBUTE_SESSION_COUNT = "Session_Count";
    public static final String FIREBASE_USER_ATTRIBUTE_GAME_COUNT = "Game_Count";
    public static final String FIREBASE_USER_ATTRIBUTE_FLIGHT_NUMBER = "Flight_Number";
    public static final String FIREBASE_USER_ATTRIBUTE_DAYS_OF_PLAYING = "Days_Of_Playing";
    public static final String FIREBASE_USER_ATTRIBUTE_PUZZLE_COUNT = "Puzzle_Count";

    public static final String FIREBASE_USER_ATTRIBUTE_PACK_COUNT = "Pack_Count";

    /* ********************* Tenjin Events *********************/
    public static final String FIREBASE_TENJIN_EVENT_PURCHASE_START = "Purchase_Start";
    public static final String FIREBASE_TENJIN_EVENT_PURCHASE_COMPLETE = "Purchase_Complete";
    public static final String FIREBASE_TENJIN_EVENT_TUTORIAL_COMPLETE = "Tutorial_Complete";

    /**
     * LL_EVENT_NAME_APP_LAUNCH and LL_EVENT_NAME_APP_EXIT repeat the text of EVENT_NAME_APP_LAUNCH
     * and EVENT_NAME_APP_EXIT. LL_EVENT_NAME_APP_LOAD's App_Load is its own value.
     */
    public static final String LL_EVENT_NAME_APP_LAUNCH = "App_Launch";
    public static final String LL_EVENT_NAME_APP_LOAD = "App_Load";
    public static final String LL_EVENT_NAME_APP_EXIT = "App_Exit";
    public static final String LL_EVENT_NAME_FIRST_TUTORIAL_BUTTON_TAPPED = "First_Tutorial_Button_Tapped";
    /**
     * The five LTV names are separate values. A banner event sent as LTV_Ad_Banner_Batched does
     * not match LTV_Ad_Banner in a string comparison.
     */
    public static final String LL_EVENT_NAME_LTV_IAP = "LTV_IAP";
    public static final String LL_EVENT_NAME_LTV_AD_BANNER = "LTV_Ad_Banner";
    public static final String LL_EVENT_NAME_LTV_AD_BANNER_BATCHED = "LTV_Ad_Banner_Batched";
    public static final String LL_EVENT_NAME_LTV_AD_VIDEO = "LTV_Ad_Video";
    public static final String LL_EVENT_NAME_LTV_AD_INTERSTITIAL = "LTV_Ad_Interstitial";
    public static final String LL_EVENT_NAME_DAILY_PUZZLE_LAUNCH = "Daily_Puzzle_Launch";
    public static final String LL_EVENT_NAME_DAILY_PUZZLE_COMPLETED = "Daily_Puzzle_Completed";
    public static final String LL_EVENT_NAME_PUZZLE_START = "Puzzle_Start";
    public static final String LL_EVENT_NAME_PUZZLE_COMPLETE = "Puzzle_Complete";
    public static final String LL_EVENT_NAME_PUZZLE_QUEST_COMPLETED = "Puzzle_Quest_Complete";
    /**
     * LL_EVENT_NAME_SHARE holds Share while LL_EVENT_NAME_UI_SHARE holds UI_Share, so these are
     * two distinct events by text.
     */
    public static final String LL_EVENT_NAME_SHARE = "Share";
    public static final String LL_EVENT_NAME_RATE_US = "Rate_Us";
    public static final String LL_EVENT_NAME_PUZZLE_HINT = "Puzzle_Hint";
    public static final String LL_EVENT_NAME_PUZZLE_SMOOTHIE = "Puzzle_Smoothie";
    public static final String LL_EVENT_NAME_PUZZLE_SHUFFLE = "Puzzle_Shuffle";
    public static final String LL_EVENT_NAME_PUZZLE_TUTORIAL = "Puzzle_Tutorial";
    public static final String LL_EVENT_NAME_SMOOTHIE_ADD = "Smoothie_Add";
    public static final String LL_EVENT_NAME_NO_MORE_PUZZLES = "No_More_Puzzles";
    public static final String LL_EVENT_NAME_UI_SHARE = "UI_Share";
    public static final String LL_EVENT_NAME_UI_POPUP = "UI_Popup";
    public static final String LL_EVENT_NAME_WORD_GUESSED = "Word_Guessed";
    public static final String LL_EVENT_NAME_EVENT_SOFT_CURRENCY_PURCHASE = "Soft_Currency_Purchase";
    public static final String LL_EVENT_NAME_EVENT_WORD_FOUND = "Event_Word_Found";

    // Event name triggered by custom message
    public static final String LOCALYTICS_NAME_TRIGGERED_BY = "triggered_by";

    public static final String LL_NAME_FIRST_LAUNCH = "First_Launch";

    // All name_bucket Strings
    public static final String LL_NAME_BUCKET_STRING_0_TO_24 = "0-24";
    public static final String LL_NAME_BUCKET_STRING_24_TO_3_DAYS = "24-3 days";
    public static final String LL_NAME_BUCKET_STRING_3_TO_10_DAYS = "3-10 days";
    public static final String LL_NAME_BUCKET_STRING_10_TO_30_DAYS = "10-30 days";
    public static final String LL_NAME_BUCKET_STRING_30_DAYS_UP = "30 days+";

    public static final String LL_NAME_BUCKET_STRING_0_TO_50 = "0-50";
    public static final String LL_NAME_BUCKET_STRING_50_TO_150 = "50-150";

    public static final String LL_NAME_BUCKET_STRING_150_TO_500 = "150-500";
    public static final String LL_NAME_BUCKET_STRING_500_TO_1_POINT_5_K = "500-1.5k";
    public static final String LL_NAME_BUCKET_STRING_1_POINT_5_K_UP = "1.5k+";
    /**
     * The fractional labels use two decimal places, from 0.01-0.03 up to the open-ended 0.50+.
     */
    public static final String LL_NAME_BUCKET_STRING_POINT_01_TO_POINT_03 = "0.01-0.03";
    public static final String LL_NAME_BUCKET_STRING_POINT_03_TO_POINT_10 = "0.03-0.10";

    public static final String LL_NAME_BUCKET_STRING_POINT_10_TO_POINT_25 = "0.10-0.25";
    public static final String LL_NAME_BUCKET_STRING_POINT_25_TO_POINT_50 = "0.25-0.50";
    public static final String LL_NAME_BUCKET_STRING_POINT_50_UP = "0.50+";
    /**
     * A separate count scale runs from 0-3 to 50+. It overlaps the 0-50 and 50-150 labels above in
     * the values it names, but every label string here is distinct.
     */
    public static final String LL_NAME_BUCKET_STRING_0_TO_3 = "0-3";
    public static final String LL_NAME_BUCKET_STRING_3_TO_10 = "3-10";
    public static final String LL_NAME_BUCKET_STRING_10_TO_50 = "10-50";
    public static final String LL_NAME_BUCKET_STRING_50_UP = "50+";
    /**
     * A bare 0 rather than a range, and distinct from every range label. The text 0-3 or 0-50
     * never equals it.
     */
    public static final String LL_NAME_BUCKET_STRING_ZERO = "0";

    /**
     * Launch-source labels in lowercase or camelCase. The strings push, pushnotification in
     * NAME_PUSH_NOTIFICATION, and LaunchByRemoteNotification in APP_LAUNCH_BY_REMOTE_NOTIFICATION
     * are three different values. custom_url here also differs from NAME_CUSTOM_URL's customurl.
     */
    public static final String LL_NAME_DIRECT = "direct";
    public static final String LL_NAME_PUSH_NOTIFICATION = "push";
    public static final String LL_NAME_FREE_COIN = "freeCoin";
    public static final String LL_NAME_FREE_HINT = "freeHint";
    public static final String LL_NAME_FORCE_QUIT = "forcequit";
    public static final String LL_NAME_MULTITASK = "multitask";
    public static final String LL_NAME_CUSTOM_URL = "custom_url";
    public static final String LL_NAME_OPEN_DEST = "openDestination";

    /**
     * PascalCase names without separators, unlike the lowercase labels just above.
     */
    public static final String LL_NAME_CAMPAIGN_OPEN = "CampaignOpen";
    public static final String LL_NAME_CAMPAIGN_CONVERT = "CampaignConvert";

    // Attribute names
    public static final String LL_ATTRIBUTE_NEW_RANK_POINTS_TOTAL = "new_rank_points_total";
    public static final String LL_ATTRIBUTE_RANK_NAME = "frequent_flyer_rank_up";
    public static final String LL_ATTRIBUTE_RV_READY = "rv_ready";
    public static final String LL_ATTRIBUTE_AD_READY = "ad_ready";
    public static final String LL_ATTRIBUTE_ITEM_ID = "item_id";
    public static final String LL_ATTRIBUTE_ITEM_NAME = "item_name";
    public static final String LOCALYTICS_NAME_BUNDLE_ID = "bundleId";
    public static final String LL_ATTRIBUTE_NAME_CLOUD_RESTORE_TYPE = "CloudRestoreType";
    public static final String LL_ATTRIBUTE_NAME_COMPLETION_TIME = "completion_time";
    public static final String LL_ATTRIBUTE_NAME_NETWORK = "network";
    public static final String LL_ATTRIBUTE_NAME_TIME_AWAY_MINUTES = "time_away_minutes";
    public static final String LL_ATTRIBUTE_NAME_AD_COUNT = "ad_count";
    public static final String LL_ATTRIBUTE_MEDIATED_NETWORK = "mediated_network";
    /**
     * LL_ATTRIBUTE_NAME_RESTORE_POPUP_MODE holds PopupType. The identifier and the text differ, so
     * searches by value need the text.
     */
    public static final String LL_ATTRIBUTE_NAME_RESTORE_POPUP_ACTION = "PopupRestoreAction";
    public static final String LL_ATTRIBUTE_NAME_RESTORE_POPUP_MODE = "PopupType";
    public static final String LL_ATTRIBUTE_NAME_PUZZLE_LEVEL = "puzzle_level";
    public static final String LL_ATTRIBUTE_NAME_PUZZLE_ISLAND = "puzzle_island";
    public static final String LL_ATTRIBUTE_NAME_PUZZLE_PACK = "puzzle_pack";
    public static final String LL_ATTRIBUTE_NAME_PUZZLE_ID = "puzzle_id";
    public static final String LL_ATTRIBUTE_NAME_QUEST_ID = "quest_id";
    public static final String LL_ATTRIBUTE_NAME_QUEST_TYPE = "quest_type";
    public static final String LL_ATTRIBUTE_NAME_QUEST_COLLECTION_STATE = "collection_state";
    public static final String LL_ATTRIBUTE_NAME_TYPE = "type";
    public static final String LL_ATTRIBUTE_NAME_REWARD = "reward";
    public static final String LL_ATTRIBUTE_NAME_DIFFICULTY = "difficulty";
    public static final String LL_ATTRIBUTE_NAME_AMOUNT = "amount";
    public static final String LL_ATTRIBUTE_NAME_SCREEN = "screen";
    public static final String LL_ATTRIBUTE_NAME_CHOICE = "choice";
    public static final String LL_ATTRIBUTE_NAME_SETTING = "setting";
    public static final String LL_ATTRIBUTE_NAME_STATE = "state";
    public static final String LL_ATTRIBUTE_NAME_STEP = "step";
    public static final String LL_ATTRIBUTE_NAME_DETAILS = "details";
    public static final String LL_ATTRIBUTE_NAME_VALUE = "value";
    public static final String LL_ATTRIBUTE_NAME_WORD = "word";
    public static final String LL_ATTRIBUTE_NAME_IAP_ID = "iap_id";
    public static final String LL_ATTRIBUTE_NAME_IAP_NAME = "iap_name";
    /**
     * LL_ATTRIBUTE_NAME_IAP_COUNT holds count, the same text as LL_ATTRIBUTE_COUNT, so those two
     * keys collide in any map holding both. coin_count is separate.
     */
    public static final String LL_ATTRIBUTE_NAME_IAP_COIN_COUNT = "coin_count";
    public static final String LL_ATTRIBUTE_NAME_IAP_COUNT = "count";
    public static final String LL_ATTRIBUTE_NAME_IAP_SOURCE = "iap_source";
    public static final String LL_ATTRIBUTE_NAME_HINT_TYPE = "hint_type";
    public static final String LL_ATTRIBUTE_NAME_HINT_COUNT = "hint_count";
    public static final String LL_ATTRIBUTE_NAME_HINT_WORD = "hint_word";
    public static final String LL_ATTRIBUTE_NAME_SECRET_WORD = "secret_word";
    public static final String LL_ATTRIBUTE_NAME_SECRET_COUNT = "secret_count";
    public static final String LL_ATTRIBUTE_NAME_ATTEMPTS = "attempts";
    public static final String LL_ATTRIBUTE_NAME_FLYER_POINTS_CURRENT_AMOUNT = "flyer_points_current_amt";
    public static final String LL_ATTRIBUTE_NAME_FLYER_POINTS_NEW_AMOUNT = "flyer_points_new_amt";
    public static final String LL_ATTRIBUTE_NAME_USER_SESSIONS = "user_sessions";
    public static final String LL_ATTRIBUTE_NAME_USER_PUZZLES = "user_puzzles";
    public static final String LL_ATTRIBUTE_NAME_PIGGY_BANK_TYPE = "bank_type";
    public static final String LL_ATTRIBUTE_NAME_PIGGY_BANK_CURRENT_COIN = "current_coin_amt";
    public static final String LL_ATTRIBUTE_NAME_PIGGY_BANK_NEW_COIN = "new_coin_amt";
    public static final String LL_ATTRIBUTE_NAME_TOTAL_LETTERS = "total_letters";
    public static final String LL_ATTRIBUTE_NAME_TIME_SEC = "time_sec";
    public static final String LL_ATTRIBUTE_NAME_COIN_REWARD = "coin_reward";
    public static final String LL_ATTRIBUTE_NAME_HINT_PRICE = "hint_price";
    public static final String LL_ATTRIBUTE_NAME_IS_RETAINED = "is_retained";
    public static final String LL_ATTRIBUTE_NAME_IS_REPLAY = "is_replay";
    public static final String LL_ATTRIBUTE_NAME_TIME_SESSION_MIN = "time_sesion_min";
    public static final String LL_ATTRIBUTE_NAME_USED_HINT = "used_hint";
    public static final String LL_ATTRIBUTE_NAME_SMOOTHIE_COUNT = "smoothie_count";
    public static final String LL_ATTRIBUTE_NAME_CORRECT = "correct";
    public static final String LL_ATTRIBUTE_NAME_TOTAL_INCORRECT = "total_incorrect";
    /**
     * coin_bal differs from PARAMETER_NAME_COINS_BALANCE's sc_bal. The two balance keys are not
     * interchangeable.
     */
    public static final String LL_ATTRIBUTE_NAME_USER_COINS = "coin_bal";
    public static final String LL_ATTRIBUTE_NAME_DOLPHIN_WORD_FOUND = "dolphin_word_found";
    public static final String LL_ATTRIBUTE_NAME_IS_REWARDED = "is_rewarded";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_THEME = "event_theme";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_WORDS_FOUND = "event_words_found";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_WORD_ID = "event_word_ID";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_PUZZLES_COMPLETED = "event_puzzles_completed";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_PUZZLES_CUMULATIVE = "event_puzzles_cumulative";
    public static final String LL_ATTRIBUTE_NAME_WORD_SEARCH_EVENT_PUZZLES_REPLAYED = "event_puzzles_replayed";
    public static final String LL_ATTRIBUTE_NAME_TOTAL_VALUE = "total_value";

    /**
     * customerValueIncreaseAmount is camelCase, and the three Tier keys are capitalised with
     * underscores, so their spelling must be matched exactly. String.equals is case-sensitive.
     */
    public static final String LL_ATTRIBUTE_COUNT  = "count";
    public static final String LL_ATTRIBUTE_CUSTOMER_VALUE_INCREASE_AMOUNT = "customerValueIncreaseAmount";
    public static final String LL_ATTRIBUTE_TIER_INCREMENT_TO = "Tier_Increment_To";
    public static final String LL_ATTRIBUTE_TIER_DECREMENT_FROM = "Tier_Decrement_From";
    public static final String LL_ATTRIBUTE_CURRENT_GIFT_TIER = "Current_Gift_Tier";
    public static final String LL_ATTRIBUTE_NAME_IS_RESUME = "is_resume";
    public static final String LL_ATTRIBUTE_NAME_PROGRESS = "progress";
    public static final String LL_ATTRIBUTE_NAME_FAIL_COUNT = "fail_count";
    /**
     * Profile attribute names contain spaces and mixed case, for example Days of Playing and life
     * time ads. They never equal the underscored keys of similar meaning elsewhere.
     */
    public static final String LL_PROFILE_ATTRIB_NAME_DAYS_OF_PLAYING = "Days of Playing";
    public static final String LL_PROFILE_ATTRIB_NAME_FLIGHT_NUMBER = "Flight Number";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_ADS = "life time ads";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_IAP = "life time iap";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_LTV = "Lifetime LTV";
    public static final String LL_PROFILE_ATTRIB_NAME_IAP_REVENUE_IN_LAST_90_DAYS = "IAP Revenue in last 90 days";
    public static final String LL_PROFILE_ATTRIB_NAME_ADS_REVENUE_IN_LAST_90_DAYS = "Ads Revenue in last 90 days";
    public static final String LL_PROFILE_ATTRIB_NAME_TIME_SINCE_LAST_IAP = "Time since last IAP";
    public static final String LL_PROFILE_ATTRIB_NAME_TIME_SINCE_LAST_ADS = "Time since last ads";
    public static final String LL_PROFILE_ATTRIB_NAME_CURRENT_BALANCE = "Current Balance";
    public static final String LL_PROFILE_ATTRIB_NAME_GAME_COUNT = "Game Count";
    public static final String LL_PROFILE_ATTRIB_NAME_SESSION_COUNT = "Session Count";
    public static final String LL_PROFILE_ATTRIB_NAME_PACK_COUNT = "Pack Count";
    public static final String LL_PROFILE_ATTRIB_NAME_PUZZLE_COUNT = "Puzzle Count";
    public static final String LL_PROFILE_ATTRIB_NAME_JAIL_BROKEN = "Jailbroken";
    /**
     * The x1000 suffix is part of the key text. These are distinct keys from their counterparts
     * without the suffix, so both can be set side by side.
     */
    public static final String LL_PROFILE_ATTRIB_NAME_ADS_REVENUE_IN_LAST_90_DAYS_X1000 = "Ads Revenue in last 90 days x1000";
    public static final String LL_PROFILE_ATTRIB_NAME_IAP_REVENUE_IN_LAST_90_DAYS_X1000 = "IAP Revenue in last 90 days x1000";
    /**
     * LL_PROFILE_ATTRIB_NAME_CURRENTBALANCE holds current balance, and
     * LL_PROFILE_ATTRIB_NAME_CURRENT_BALANCE holds Current Balance. String.equals treats them as
     * different, and equalsIgnoreCase treats them as equal.
     */
    public static final String LL_PROFILE_ATTRIB_NAME_CURRENTBALANCE = "current balance";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_ADS_X1000 = "life time ads x1000";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_IAP_X1000 = "life time iap x1000";
    public static final String LL_PROFILE_ATTRIB_NAME_LIFE_TIME_LTV_X1000 = "Lifetime LTV x1000";
    public static final String LL_PUZZLE_ORDER = "puzzle_order";
    /**
     * These two values differ by a single # character, so they are separate keys.
     */
    public static final String LL_PROFILE_ATTRIB_NAME_CURRENT_LEVELS_COMPLETED = "current levels completed";
    public static final String LL_PROFILE_ATTRIB_NAME_CURRENT_HASHTAGLEVELS_COMPLETED = "current #levels completed";
    /**
     * pack_count and puzzle_count here are lowercase snake case. They differ from Pack_Count and
     * Puzzle_Count in the FIREBASE_USER_ATTRIBUTE group and from Pack Count and Puzzle Count in
     * the profile group.
     */
    public static final String LL_PACK_COUNT = "pack_count";
    public static final String LL_PACK_PLAY_COUNT = "pack_play_count";
    public static final String LL_PACK_NAME = "pack_name";
    public static final String LL_IS_TIMED = "is_timed";
    public static final String LL_RETRY = "retry";
    public static final String LL_RETRY_COUNT = "retry_count";
    public static final String LL_HIGH_SCORE = "high_score";
    public static final String LL_TOTAL_TIME_SEC = "total_time_sec";
    public static final String LL_VICTORY = "victory";
    public static final String LL_GAME_COUNT = "game_count";
    public static final String LL_SESSION_COUNT = "session_count";
    public static final String LL_PACK_COMPLETE = "pack_complete";
    public static final String LL_FIRST_PACK_COMPLETE = "first_complete";
    public static final String LL_DAYS_OF_PLAYING = "days_of_playing";
    public static final String LL_PUZZLES_COUNT = "puzzle_count";
    public static final String LL_MULTITASK_IN = "multitask_in";
    public static final String LL_PLAYER_CHOICE = "player_choice";
    public static final String LL_PURCHASED_ANSWER = "purchased_answer";
    /**
     * NAME_START_LOAD, NAME_USER_LOAD, NAME_PROGRESS_LOAD and NAME_END_LOAD hold start, loadUser,
     * loadProgress and end. Declaration order among these constants has no effect on their values.
     */
    public static final String NAME_RESTORE_POPUP_INTERACT = "RestorePopupInteract";
    public static final String NAME_RESTORE_CLOUD_DATA = "RestoreCloudData";
    public static final String NAME_USER_LOAD = "loadUser";
    public static final String NAME_PROGRESS_LOAD = "loadProgress";
    public static final String NAME_END_LOAD = "end";
    public static final String NAME_START_LOAD = "start";
    /**
     * These three equal the lowercased names of the Status constants, as traced at that enum.
     */
    public static final String NAME_SUCCESS = "success";
    public static final String NAME_FAILED = "failed";
    public static final String NAME_ATTEMPT = "attempt";
    public static final String NAME_CUSTOM_URL = "customurl";
    public static final String NAME_OFFERWALL = "Offerwall";
    public static final String NAME_DEFAULT = "default";
    public static final String NAME_REWARDED_OFFERWALL = "OfferwallRewarded";
    public static final String NAME_FAIL_SHOW_OFFERWALL = "FailShowOfferwall";
    public static final String NAME_OPENED_OFFERWALL = "OpenedOfferwall";
    public static final String NAME_CLOSED_OFFERWALL = "ClosedOfferwall";
    public static final String NAME_NO_DETAILS = "no_details";
    public static final String NAME_DAILY_BONUS = "Daily_Bonus_Collect";
    public static final String NAME_DEALS = "Deals";
    public static final String NAME_PUSH_NOTIFICATION = "pushnotification";
    public static final String NAME_LOCAl_NOTIFICATION = "localnotification";
    public static final String NAME_SERVER_AUTHENTICATION = "ServerAuthentication";
    /**
     * Holds the string -1, not a number. Integer.parseInt on it returns -1, but text comparisons
     * only match the exact characters -1.
     */
    public static final String NAME_FLIGHT_NEGATIVE_ONE = "-1";
    /**
     * Popup action values mostly end in _pressed. NAME_POPUP_CANCELLED holds cancelled,
     * NAME_POPUP_SHOW holds show, and NAME_POPUP_FREE_LUNCH_MONEY holds free_lunch_money_pressed.
     */
    public static final String NAME_POPUP_AWESOME_PRESSED = "awesome_pressed";
    public static final String NAME_POPUP_COLLECT_PRESSED = "collect_pressed";
    public static final String NAME_POPUP_HELP_PRESSED = "help_pressed";
    public static final String NAME_POPUP_COMPLETE_PRESSED = "complete_pressed";
    public static final String NAME_POPUP_GO_PRESSED = "go_pressed";
    public static final String NAME_POPUP_LATER_PRESSED = "later_pressed";
    public static final String NAME_POPUP_CONTINUE_PRESSED = "continue_pressed";
    public static final String NAME_POPUP_QUIT_PRESSED = "quit_pressed";
    public static final String NAME_POPUP_SHARE_PRESSED = "share_pressed";
    public static final String NAME_POPUP_STARTOVER_PRESSED = "start_over_pressed";
    public static final String NAME_POPUP_PLAY_PRESSED = "play_pressed";
    public static final String NAME_POPUP_SKIP_VIDEO_BONUS_PRESSED = "skip_video_bonus_pressed";
    public static final String NAME_POPUP_WATCH_A_SHORT_VIDEO_PRESSED = "watch_a_short_video_pressed";
    public static final String NAME_POPUP_FREE_LUNCH_MONEY = "free_lunch_money_pressed";
    public static final String NAME_POPUP_NOT_NOW_PRESSED = "not_now_pressed";
    public static final String NAME_POPUP_TURN_ON_PRESSED = "turn_on_pressed";
    public static final String NAME_POPUP_OK_PRESSED = "ok_pressed";
    public static final String NAME_POPUP_YES_PRESSED = "yes_pressed";
    public static final String NAME_POPUP_NO_PRESSED = "no_pressed";
    public static final String NAME_POPUP_CANCELLED = "cancelled";
    public static final String NAME_POPUP_CLOSE_PRESSED = "close_pressed";
    public static final String NAME_POPUP_UNLOCK_PRESSED = "unlock_pressed";
    public static final String NAME_POPUP_SHOW = "show";
    /**
     * Button identifiers end in _button, with camelCase stems in rateMe_button, moreGames_button,
     * watchAd_button and aboutUs_button. iap_button and the banner_image at the end repeat
     * IAP_SOURCE values.
     */
    public static final String NAME_POPUP_HELP_BUTTON = "help_button";
    public static final String NAME_POPUP_MUSIC_BUTTON = "music_button";
    public static final String NAME_POPUP_SFX_BUTTON = "sfx_button";
    public static final String NAME_POPUP_FACEBOOK = "facebook_button";
    public static final String NAME_POPUP_GOOGLE = "google_button";
    public static final String NAME_POPUP_RATE_ME_BUTTON = "rateMe_button";
    public static final String NAME_POPUP_REWARDED_OFFERS_BUTTON = "rewarded_offers_button";
    public static final String NAME_POPUP_MORE_GAMES_BUTTON = "moreGames_button";
    public static final String NAME_POPUP_LATER_BUTTON = "later_button";
    public static final String NAME_POPUP_WATCH_AD_BUTTON = "watchAd_button";
    public static final String NAME_POPUP_IAP_BUTTON = "iap_button";
    public static final String NAME_POPUP_BUY_BUTTON = "buy_button";
    public static final String NAME_POPUP_AWESOME_BUTTON = "awesome_button";
    public static final String NAME_POPUP_ABOUT_US_BUTTON = "aboutUs_button";
    public static final String NAME_POPUP_YES_BUTTON = "yes_button";
    public static final String NAME_POPUP_NO_BUTTON = "no_button";
    public static final String NAME_POPUP_BACK_BUTTON = "back_button";
    public static final String NAME_POPUP_CONFIRM_BUTTON = "confirm_button";
    public static final String NAME_POPUP_NEXT_BUTTON = "next_button";
    public static final String NAME_POPUP_CLOSE_BUTTON = "close_button";
    public static final String NAME_POPUP_RETURN_BUTTON = "return_button";
    public static final String NAME_POPUP_RESET_PROGRESS = "reset_progress_button";
    public static final String NAME_POPUP_RESET_CURRENT_PUZZLE = "reset_current_puzzle_button";
    public static final String NAME_POPUP_RESTORE_ACCOUNT = "restore_account_button";
    public static final String NAME_POPUP_LEVELS_BUTTON = "levels_button";
    public static final String NAME_POPUP_NOTIFICATIONS_BUTTON = "notifications_button";
    public static final String NAME_POPUP_GOT_IT_BUTTON = "got_it_button";
    public static final String NAME_POPUP_BANNER_IMAGE = "banner_image";

    /**
     * LL_ATTRIBUTE_NAME_SOURCE holds source, which differs from PARAMETER_NAME_SOURCE's
     * event_source and PARAMETER_NAME_ACTIVITY_SOURCE's activity_source.
     */
    public static final String LL_ATTRIBUTE_NAME_SOURCE = "source";
    public static final String LL_APPLES_COUNT = "apples_count";
    public static final String LL_ATTRIBUTE_CURRENT_ENERGY = "current_energy";

    public static final String LL_ACHIEVEMENT_ID = "achievement_id";
    public static final String LL_ACHIEVEMENT_NAME = "achievement_name";

    /**
     * Seven PascalCase launch labels. LaunchType declares only four constants, so several of these
     * strings have no enum constant of matching name.
     */
    public static final String APP_LAUNCH_NORMALLY = "LaunchNormally";
    public static final String APP_LAUNCH_MULTITASK = "LaunchByMultitask";
    public static final String APP_LAUNCH_BY_REMOTE_NOTIFICATION = "LaunchByRemoteNotification";
    public static final String APP_LAUNCH_BY_LOCAL_NOTIFICATION = "LaunchByLocalNotification";
    public static final String APP_LAUNCH_BY_URL = "LaunchByURL";
    public static final String APP_LAUNCH_BY_HELPSHIFT = "LaunchByHelpshift";
    public static final String APP_LAUNCH_BY_OTHER_MEANS = "LaunchByOtherMeans";

    /**
     * These three event names are separate from LL_EVENT_NAME_UI_POPUP's UI_Popup, so popup
     * interaction and popup display are distinct texts.
     */
    public static final String LL_EVENT_NAME_EVENT_ACHIEVEMENT_COMPLETE = "Achievement_Complete";
    public static final String LL_EVENT_NAME_EVENT_INTERACT_WITH_MENU = "Interact_With_Menu";
    public static final String LL_EVENT_NAME_EVENT_INTERACT_WITH_POPUP = "Interact_With_Popup";

    /**
     * MULTITASK lowercased gives multitask, which equals LL_NAME_MULTITASK. FORCE_QUIT lowercased
     * gives force_quit, which does not equal LL_NAME_FORCE_QUIT's forcequit because of the
     * underscore.
     */
    public enum ExitType {
        MULTITASK, FORCE_QUIT
    }

    /**
     * Declared order gives ordinals START_LOAD 0, USER_LOAD 1, PROGRESS_LOAD 2, END_LOAD 3.
     * Lowercasing a name here gives, for example, start_load, which is not NAME_START_LOAD's
     * start, so these constants need an explicit mapping to the NAME_ load strings.
     */
    public enum LoadStep {
        START_LOAD, USER_LOAD, PROGRESS_LOAD, END_LOAD
    }

    /**
     * Lowercasing PUSH_NOTIFICATION yields push_notification. That matches neither
     * NAME_PUSH_NOTIFICATION's pushnotification nor LL_NAME_PUSH_NOTIFICATION's push, and the
     * APP_LAUNCH labels use yet another spelling.
     */
    public enum LaunchType {
        REGULAR, PUSH_NOTIFICATION, LOCAL_NOTIFICATION, URL_SCHEME
    }

    /**
     * Short lowercase ad-kind words, kept separate from the spaced PARAMETER_AD_TYPE labels.
     * No_Fill_Event follows the capitalised event style.
     */
    public static final String LOCALYTICS_LOG_NO_WATERFALL_RV = "rv";
    public static final String LOCALYTICS_LOG_NO_WATERFALL_BANNER = "banner";
    public static final String LOCALYTICS_LOG_NO_WATERFALL_INTERSTITIAL = "interstitial";
    public static final String LOCALYTICS_LOG_AD_NO_FILL = "No_Fill_Event";
    /**
     * All nine NETWORK_ID values share one dotted prefix and differ only in the final segment,
     * which is mixed case in kaSessionLogs and deltaDNA. A startsWith check on the prefix cannot
     * pick one out, and comparisons must match the whole string with exact case.
     */
    public static final String NETWORK_ID_LOCALYTICS = "com.alvolor.localytics";

    /**
     * Lowercase snake-case user keys. iap_count differs from LL_ATTRIBUTE_NAME_IAP_COUNT's plain
     * count.
     */
    public static final String PHOENIX_USER_HAS_NO_ADS = "has_no_ads";
    public static final String PHOENIX_USER_IAP_COUNT = "iap_count";

    public static final String NETWORK_PROPORTION = "proportion";

    public static final String NETWORK_ID_FACEBOOK = "com.alvolor.facebook";
    /**
     * These two names use capitalised words with underscores. They differ from the lowercase
     * frequent_flyer_rank_up held by LL_ATTRIBUTE_RANK_NAME.
     */
    public static final String NAME_FLYER_POINTS_INCREASE = "Frequent_Flyer_Increase";
    public static final String NAME_FLYER_RANK_UP = "Frequent_Flyer_Rank_Up";

    public static final String NETWORK_ID_KASESSIONLOGS = "com.alvolor.kaSessionLogs";


    public static final String NETWORK_ID_FIREBASE = "com.alvolor.firebase";
    public static final String NETWORK_ID_DELTADNA = "com.alvolor.deltaDNA";
    public static final String NETWORK_ID_APPSEE = "com.alvolor.appsee";
    public static final String NETWORK_ID_FLURRY = "com.alvolor.flurry";
    public static final String NETWORK_ID_TENJIN = "com.alvolor.tenjin";
    public static final String NETWORK_ID_PHOENIX = "com.alvolor.phoenix";


    /**
     * A PascalCase value without separators, matching no other constant in this class.
     */
    public static final String PLAY_FINAL_EXAM = "PlayFinalExam";

}
