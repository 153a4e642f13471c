/*
 * Lets the user pick logos from a grid, lays them out as a comparison preview, and saves that
 * preview as an image. The grid adapter collects the selected logo file paths. next fills the
 * preview slots with those files and an optional title, then shows the preview layout.
 * shareSurveyImage logs an analytics event with the logo count and passes the preview layout's
 * drawing cache to DensityUtils.saveBitmap.
 */
package com.galnotor.logomaker.testing;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.EditorAndSurveyCallbacks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.R;

import adapters.LogoGridAdapter;

import app.logo.DensityUtils;

import java.io.File;

public class SurveyActivity extends Activity {
   public LogoGridAdapter logoAdapter;
   public EditText titleField;
   public RelativeLayout previewLayout;
   public LinearLayout imagePreviewLayout;
   public FirebaseAnalytics analytics;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      DensityUtils.prepareActivity(this.getApplicationContext(), this);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_survey);
      GridView gridView = this.findViewById(R.id.gridViewForLogo);
      // Converts 8 dp to pixels and rounds to the nearest pixel. At density 1.3125 this gives
      // 10.5; adding 0.5 makes 11.0, which the cast turns into 11.
      double spacing = 8 * this.getResources().getDisplayMetrics().density;
      int spacingPx = (int)(spacing + 0.5);
      gridView.setHorizontalSpacing(spacingPx);
      gridView.setVerticalSpacing(spacingPx);
      this.logoAdapter = new LogoGridAdapter(this);
      gridView.setAdapter(this.logoAdapter);
      this.titleField = this.findViewById(R.id.titleTextField);
      this.previewLayout = this.findViewById(R.id.mainSurveyPreviewLayout);
      this.imagePreviewLayout = this.findViewById(R.id.surveyImagePreviewLayout);
      // Enabled here so that the later getDrawingCache call in shareSurveyImage builds a bitmap of
      // this layout's content.
      this.imagePreviewLayout.setDrawingCacheEnabled(true);
      this.analytics = FirebaseAnalytics.getInstance(this);
   }

   public void cancel(View view) {
      this.finish();
   }

   public void next(View view) {
      // A comparison needs at least two logos; with zero or one, a toast asks for more and no
      // preview is shown.
      if(this.logoAdapter.selectedLogos.size() > 1) {
         RelativeLayout[] layouts = new RelativeLayout[]{this.findViewById(R.id.previewImageOneLayout), this.findViewById(R.id.previewImageTwoLayout), this.findViewById(R.id.previewImageThreeLayout), this.findViewById(R.id.previewImageFourLayout)};
         int count = layouts.length;

         int i;
         // All four slots are hidden first so slots from an earlier preview do not stay visible.
         for(i = 0; i < count; ++i) {
            layouts[i].setVisibility(View.INVISIBLE);
         }

         ImageView[] images = new ImageView[]{this.findViewById(R.id.surveyImageOne), this.findViewById(R.id.surveyImageTwo), this.findViewById(R.id.surveyImageThree), this.findViewById(R.id.surveyImageFour)};

         // Slots are filled in selection order: with three logos selected, slots one to three show
         // them and the fourth stays hidden.
         for(i = 0; i < this.logoAdapter.selectedLogos.size(); ++i) {
            layouts[i].setVisibility(View.VISIBLE);
            images[i].setImageURI(Uri.fromFile(new File(this.logoAdapter.selectedLogos.get(i))));
         }

         String title = this.titleField.getText().toString();
         // An empty title leaves the preview's title text as it was.
         if(!title.isEmpty()) {
            ((TextView)this.findViewById(R.id.previewTitle)).setText(title);
         }

         this.previewLayout.setVisibility(View.VISIBLE);
      } else {
         Toast.makeText(this, this.getResources().getString(R.string.select_more_logo_to_compare), Toast.LENGTH_SHORT).show();
      }

   }

   public void shareSurveyImage(View view) {
      Bundle params = new Bundle();
      // The count is sent as a string parameter.
      params.putString("total_logos", String.valueOf(this.logoAdapter.selectedLogos.size()));
      this.analytics.logEvent("logo_survey", params);
      // Saved under the fixed names TempFolder and TempSurvey.jpg, with a callback built on this
      // activity.
      DensityUtils.saveBitmap("TempFolder", "TempSurvey.jpg", this.imagePreviewLayout.getDrawingCache(), this, new EditorAndSurveyCallbacks(this));
   }
}
