/*
 * Maps a category drawable resource id to the string resource that names it. The ids are tested
 * one after another until the first match, and any id that matches none gets the generic stickers
 * label.
 */
package com.bumptech.glide;

import com.galnotor.logomaker.R;

/**
 * Label of a sticker-dialog category: maps a category drawable id to its name string.
 */
public final class CategoryLabels {

    /**
     * Example: R.drawable.logo_category_food returns R.string.category_food, found by the fifth
     * test.
     */
    public static int labelOf(int drawableId) {
        if (drawableId == R.drawable.logo_category_ny_christmas) {
            return R.string.category_christmas;
        }
        if (drawableId == R.drawable.logo_category_agriculture) {
            return R.string.category_agriculture;
        }
        if (drawableId == R.drawable.logo_category_animal) {
            return R.string.category_animal;
        }
        if (drawableId == R.drawable.logo_category_entertainment) {
            return R.string.category_entertainment;
        }
        if (drawableId == R.drawable.logo_category_food) {
            return R.string.category_food;
        }
        if (drawableId == R.drawable.logo_category_shapes) {
            return R.string.category_shapes;
        }
        if (drawableId == R.drawable.logo_category_health) {
            return R.string.category_health;
        }
        if (drawableId == R.drawable.logo_category_computer) {
            return R.string.category_computer;
        }
        if (drawableId == R.drawable.logo_category_sports) {
            return R.string.category_sports;
        }
        if (drawableId == R.drawable.logo_category_travels) {
            return R.string.category_travels;
        }
        if (drawableId == R.drawable.logo_category_art) {
            return R.string.category_art;
        }
        if (drawableId == R.drawable.logo_category_beauty) {
            return R.string.category_beauty;
        }
        if (drawableId == R.drawable.logo_category_cummunication) {
            return R.string.category_communication;
        }
        if (drawableId == R.drawable.logo_category_event) {
            return R.string.category_event;
        }
        if (drawableId == R.drawable.logo_category_education) {
            return R.string.category_education;
        }
        // Past this point the tests cover the symbol categories, after the logo categories above.
        if (drawableId == R.drawable.symbol_category_strokes) {
            return R.string.category_strokes;
        }
        if (drawableId == R.drawable.symbol_category_smileys) {
            return R.string.category_smileys;
        }
        if (drawableId == R.drawable.symbol_category_heart) {
            return R.string.category_hearts;
        }
        if (drawableId == R.drawable.symbol_category_feather) {
            return R.string.category_feathers;
        }
        if (drawableId == R.drawable.symbol_category_new_year) {
            return R.string.category_new_year;
        }
        // Every unmatched id lands here, including 0. A new category drawable without its own test
        // here is therefore labelled as stickers.
        return R.string.category_stickers;
    }
}
