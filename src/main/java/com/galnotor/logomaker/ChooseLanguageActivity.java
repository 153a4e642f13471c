/*
 * Lets the user pick a language from a list and returns the choice to the caller as a resource id.
 * The adapter tracks the selected row. done maps that row through ColorConstants.languageResIds
 * and returns RESULT_OK with the id in the extra selected_language_res_id. cancel, or a row
 * outside the table, returns RESULT_CANCELED.
 */
package com.galnotor.logomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.logo.ColorConstants;
import app.logo.DensityUtils;

import app.logo.ui.LanguageListAdapter;

public class ChooseLanguageActivity extends Activity {

   public LanguageListAdapter languageAdapter;

   public ListView languageList;

   public void done(View view) {
      // The wait dialog shows until finish.
      this.findViewById(R.id.wait_dialog).setVisibility(View.VISIBLE);
      Intent returnIntent = new Intent();
      int position = this.languageAdapter.selectedPosition;
      // A position outside the language table is reported as a cancel.
      if(position >= 0 && position < 33) {
         // Row 2, for example, sends languageResIds[2] back to the caller.
         int languageId = ColorConstants.languageResIds[position];
         returnIntent.putExtra("selected_language_res_id", languageId);
         this.setResult(RESULT_OK, returnIntent);
      } else {
         this.setResult(RESULT_CANCELED);
      }

      finish();
   }


   public void cancel(View view) {
      this.setResult(RESULT_CANCELED);
      finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Runs ahead of super.onCreate and setContentView, so whatever it sets on the activity is in
      // place before the layout is inflated.
      DensityUtils.prepareActivity(this.getApplicationContext(), this);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.choose_language_dialog);
      this.languageList = (ListView)this.findViewById(R.id.list_view_language);
      this.languageAdapter = new LanguageListAdapter(this, this);
      this.languageList.setAdapter(this.languageAdapter);
   }
}
