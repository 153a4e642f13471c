/*
 * Holds the editor's fixed resource tables as interface constants, which Java makes public, static
 * and final, so any class reads them as ColorConstants.NAME or inherits them by implementing the
 * interface. The sticker sets hold four drawables each and run in the same order as the category
 * icons: the first fifteen sets line up with logoCategories and the last six with
 * symbolCategories. allStickers flattens all twenty-one sets into 84 ids, and CurveTable maps
 * background numbers through BACKGROUNDS. The two language tables run in parallel, 33 entries
 * each, so position i names the same language in both.
 */
package app.logo;

import com.galnotor.logomaker.R;

/**
 * Constant tables of the editor: the sticker sets (drawable ids) by category, the category icons,
 * the backgrounds, the rainbow text colours and the language lists. The editor picks dialog headers
 * by comparing these arrays with ==, so each upper-case name is the same array as its lower-case
 * twin.
 */
public interface ColorConstants {
    /**
     * Index k (from 0) of the c-th set (from 0, christmas first) is also allStickers[4c + k],
     * since allStickers repeats the sets in this order; st_animal_3 is c = 2, k = 2, so
     * allStickers[10]. That holds only while every set keeps exactly four ids, so adding, removing
     * or reordering an id here needs the same change in allStickers, and a new category also needs
     * its icon at the matching spot in logoCategories or symbolCategories.
     */
    int[] christmas = {R.drawable.st_christmas_1, R.drawable.st_christmas_2, R.drawable.st_christmas_3, R.drawable.st_christmas_4};
    int[] agriculture = {R.drawable.st_agriculture_1, R.drawable.st_agriculture_2, R.drawable.st_agriculture_3, R.drawable.st_agriculture_4};
    int[] animal = {R.drawable.st_animal_1, R.drawable.st_animal_2, R.drawable.st_animal_3, R.drawable.st_animal_4};
    int[] entertainment = {R.drawable.st_entertainment_1, R.drawable.st_entertainment_2, R.drawable.st_entertainment_3, R.drawable.st_entertainment_4};
    int[] food = {R.drawable.st_food_1, R.drawable.st_food_2, R.drawable.st_food_3, R.drawable.st_food_4};
    int[] shapes = {R.drawable.st_shapes_1, R.drawable.st_shapes_2, R.drawable.st_shapes_3, R.drawable.st_shapes_4};
    int[] health = {R.drawable.st_health_1, R.drawable.st_health_2, R.drawable.st_health_3, R.drawable.st_health_4};
    int[] computer = {R.drawable.st_computer_1, R.drawable.st_computer_2, R.drawable.st_computer_3, R.drawable.st_computer_4};
    int[] sports = {R.drawable.st_sports_1, R.drawable.st_sports_2, R.drawable.st_sports_3, R.drawable.st_sports_4};
    int[] travels = {R.drawable.st_travels_1, R.drawable.st_travels_2, R.drawable.st_travels_3, R.drawable.st_travels_4};
    int[] art = {R.drawable.st_art_1, R.drawable.st_art_2, R.drawable.st_art_3, R.drawable.st_art_4};
    int[] beauty = {R.drawable.st_beauty_1, R.drawable.st_beauty_2, R.drawable.st_beauty_3, R.drawable.st_beauty_4};
    int[] communication = {R.drawable.st_communication_1, R.drawable.st_communication_2, R.drawable.st_communication_3, R.drawable.st_communication_4};
    int[] event = {R.drawable.st_event_1, R.drawable.st_event_2, R.drawable.st_event_3, R.drawable.st_event_4};
    int[] education = {R.drawable.st_education_1, R.drawable.st_education_2, R.drawable.st_education_3, R.drawable.st_education_4};
    /**
     * The symbol sets start here: strokes is set 15 of the twenty-one (from 0), so its stickers
     * start at allStickers[60], and its icon is symbolCategories[0].
     */
    int[] strokes = {R.drawable.st_strokes_1, R.drawable.st_strokes_2, R.drawable.st_strokes_3, R.drawable.st_strokes_4};
    int[] stickers = {R.drawable.st_stickers_1, R.drawable.st_stickers_2, R.drawable.st_stickers_3, R.drawable.st_stickers_4};
    int[] smileys = {R.drawable.st_smileys_1, R.drawable.st_smileys_2, R.drawable.st_smileys_3, R.drawable.st_smileys_4};
    int[] heart = {R.drawable.st_heart_1, R.drawable.st_heart_2, R.drawable.st_heart_3, R.drawable.st_heart_4};
    int[] feather = {R.drawable.st_feather_1, R.drawable.st_feather_2, R.drawable.st_feather_3, R.drawable.st_feather_4};
    /**
     * Last set, so its four ids are allStickers[80] to allStickers[83]; with twenty-one sets of
     * four, allStickers.length is 84.
     */
    int[] newYear = {R.drawable.st_new_year_1, R.drawable.st_new_year_2, R.drawable.st_new_year_3, R.drawable.st_new_year_4};

    /** The logo sticker categories (icons), shown by the Sticker button. */
    int[] logoCategories = {R.drawable.logo_category_ny_christmas, R.drawable.logo_category_agriculture, R.drawable.logo_category_animal, R.drawable.logo_category_entertainment, R.drawable.logo_category_food, R.drawable.logo_category_shapes, R.drawable.logo_category_health, R.drawable.logo_category_computer, R.drawable.logo_category_sports, R.drawable.logo_category_travels, R.drawable.logo_category_art, R.drawable.logo_category_beauty, R.drawable.logo_category_cummunication, R.drawable.logo_category_event, R.drawable.logo_category_education};
    /** The symbol categories (icons), shown by the Symbol button. */
    int[] symbolCategories = {R.drawable.symbol_category_strokes, R.drawable.symbol_category_stickers, R.drawable.symbol_category_smileys, R.drawable.symbol_category_heart, R.drawable.symbol_category_feather, R.drawable.symbol_category_new_year};
    /** Background N is backgrounds[N - 1]. */
    int[] backgrounds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23, R.drawable.bg24, R.drawable.bg25, R.drawable.bg26, R.drawable.bg27, R.drawable.bg28, R.drawable.bg29, R.drawable.bg30, R.drawable.bg31, R.drawable.bg32, R.drawable.bg33, R.drawable.bg34, R.drawable.bg35, R.drawable.bg36, R.drawable.bg37, R.drawable.bg38, R.drawable.bg39, R.drawable.bg40, R.drawable.bg41};

    /**
     * Aliases copy the reference, not the elements: BACKGROUNDS == backgrounds is true and a write
     * through either is seen through both, which is what lets == comparisons identify a set;
     * cloning an array here, or building a second literal with the same ids, would make those
     * comparisons fail even with equal contents. CurveTable bounds background numbers by
     * BACKGROUNDS.length, 41, so resolveBackground(41) gives bg41 while 0 or 42 give 0, and
     * getBackgroundIndex(bg1) gives 1.
     */
    int[] BACKGROUNDS = backgrounds;
    /**
     * Only the six symbol sets and the backgrounds get upper-case aliases; the fifteen logo sets
     * are reached by their lower-case names alone.
     */
    int[] HEARTS = heart;
    int[] FEATHERS = feather;
    int[] STROKES = strokes;
    int[] SMILEYS = smileys;
    int[] STICKERS = stickers;
    /**
     * The one alias whose name does not match its twin: it is the same array as newYear, so either
     * name passes an == check against that set.
     */
    int[] MORE_STICKERS = newYear;

    /** Every sticker, category by category. */
    int[] allStickers = {R.drawable.st_christmas_1, R.drawable.st_christmas_2, R.drawable.st_christmas_3, R.drawable.st_christmas_4, R.drawable.st_agriculture_1, R.drawable.st_agriculture_2, R.drawable.st_agriculture_3, R.drawable.st_agriculture_4, R.drawable.st_animal_1, R.drawable.st_animal_2, R.drawable.st_animal_3, R.drawable.st_animal_4, R.drawable.st_entertainment_1, R.drawable.st_entertainment_2, R.drawable.st_entertainment_3, R.drawable.st_entertainment_4, R.drawable.st_food_1, R.drawable.st_food_2, R.drawable.st_food_3, R.drawable.st_food_4, R.drawable.st_shapes_1, R.drawable.st_shapes_2, R.drawable.st_shapes_3, R.drawable.st_shapes_4, R.drawable.st_health_1, R.drawable.st_health_2, R.drawable.st_health_3, R.drawable.st_health_4, R.drawable.st_computer_1, R.drawable.st_computer_2, R.drawable.st_computer_3, R.drawable.st_computer_4, R.drawable.st_sports_1, R.drawable.st_sports_2, R.drawable.st_sports_3, R.drawable.st_sports_4, R.drawable.st_travels_1, R.drawable.st_travels_2, R.drawable.st_travels_3, R.drawable.st_travels_4, R.drawable.st_art_1, R.drawable.st_art_2, R.drawable.st_art_3, R.drawable.st_art_4, R.drawable.st_beauty_1, R.drawable.st_beauty_2, R.drawable.st_beauty_3, R.drawable.st_beauty_4, R.drawable.st_communication_1, R.drawable.st_communication_2, R.drawable.st_communication_3, R.drawable.st_communication_4, R.drawable.st_event_1, R.drawable.st_event_2, R.drawable.st_event_3, R.drawable.st_event_4, R.drawable.st_education_1, R.drawable.st_education_2, R.drawable.st_education_3, R.drawable.st_education_4, R.drawable.st_strokes_1, R.drawable.st_strokes_2, R.drawable.st_strokes_3, R.drawable.st_strokes_4, R.drawable.st_stickers_1, R.drawable.st_stickers_2, R.drawable.st_stickers_3, R.drawable.st_stickers_4, R.drawable.st_smileys_1, R.drawable.st_smileys_2, R.drawable.st_smileys_3, R.drawable.st_smileys_4, R.drawable.st_heart_1, R.drawable.st_heart_2, R.drawable.st_heart_3, R.drawable.st_heart_4, R.drawable.st_feather_1, R.drawable.st_feather_2, R.drawable.st_feather_3, R.drawable.st_feather_4, R.drawable.st_new_year_1, R.drawable.st_new_year_2, R.drawable.st_new_year_3, R.drawable.st_new_year_4};

    /**
     * Twelve colour ints for rainbow text; like every array here, final fixes only the reference,
     * so a write to an entry changes it for every reader.
     */
    int[] RAINBOW_COLORS = {-65536, -32768, -256, -8323328, -16711936, -16711808, -16711681, -16744193, -16776961, -8388353, -65281, -65408};

    /** Language names, in the order of languageResIds. */
    CharSequence[] languages = {"English", "Arabic", "Bengali", "Czech", "Gujarati", "Gurmukhi", "Tamil", "Telugu", "Vietnamese", "Hindi", "Japanese", "Korean", "Chinese (Simplified)", "Chinese (Traditional)", "French", "Indonesian", "Malay", "Portuguese", "Spanish", "Thai", "Turkish", "Filipino", "Dutch", "Russian", "Hungarian", "German", "Persian", "Greek", "Hebrew", "Romanian", "Khmer", "Italian", "Polish"};
    /** The string ids naming each language; the first is the default. */
    int[] languageResIds = {R.string.english, R.string.arabic, R.string.bengali, R.string.czech, R.string.gujarati, R.string.gurumukhi, R.string.tamil, R.string.telugu, R.string.vietnamese, R.string.hindi, R.string.japanese, R.string.korean, R.string.chinese_si, R.string.chinese_tr, R.string.french, R.string.indonesian, R.string.malay, R.string.portuguese, R.string.spanish, R.string.thai, R.string.turkish, R.string.filipino, R.string.dutch, R.string.russian, R.string.hungarian, R.string.german, R.string.persian, R.string.greek, R.string.hebrew, R.string.romanian, R.string.khmer, R.string.italian, R.string.polish};
}
