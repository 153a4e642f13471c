/*
 * Loads an image handed in by the caller, shows it in a CropView, and lets the user pick free or
 * 1:1 aspect and rotate before saving. onCreate decodes the bitmap from either an image_uri extra
 * or an image file path extra, using the screen's pixel size as the target. If neither yields a
 * bitmap, the activity finishes with RESULT_CANCELED. The radio buttons and rotate buttons get
 * listener objects built with this activity and an index of 0 or 1. save runs
 * SaveCroppedImageTask.
 */
package com.galnotor.logomaker;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.logo.DensityUtils;

import app.brush.CropView;

import app.logo.ui.RotateTouchListener;
import app.logo.ui.CheckedChangeListener;
import app.logo.ui.SaveCroppedImageTask;

public class CropActivity extends Activity {
   public RadioButton freeAspectRatioButton;
   public RadioButton oneToOneAspectRatioButton;
   public ImageButton rotateLeftButton;
   public ImageButton rotateRightButton;
   public CropView cropView;
   public DisplayMetrics displayMetrics;
   /**
    * Static, so the value is shared by all instances and outlives any one activity.
    */
   public static String imagePath;
   public Bitmap bitmap;
   public static Bitmap cropBitmap;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      DensityUtils.prepareActivity(this.getApplicationContext(), this);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.crop_layout);
      // Cropping always runs in portrait.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      this.freeAspectRatioButton = this.findViewById(R.id.freeAspectRatioRadioButton);
      this.oneToOneAspectRatioButton = this.findViewById(R.id.oneXoneAspectRatioRadioButton);
      this.rotateLeftButton = this.findViewById(R.id.cropRotateLeftImageButton);
      this.rotateRightButton = this.findViewById(R.id.cropRotateRightImageButton);
      // The index tells the shared listener class which button it serves: 0 for left, 1 for right.
      this.rotateLeftButton.setOnTouchListener(new RotateTouchListener(this, 0));
      this.rotateRightButton.setOnTouchListener(new RotateTouchListener(this, 1));
      this.displayMetrics = new DisplayMetrics();
      // Width and height in pixels are passed as the target size to both decoders below.
      this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
      // The URI extra wins when both extras are present.
      if(this.getIntent().hasExtra("image_uri")) {
         Uri imageUri = (Uri)this.getIntent().getParcelableExtra("image_uri");

         try {
            this.bitmap = DensityUtils.decodeBitmap(this, imageUri, this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
         } catch (Exception e) {
            Log.e("LOGO_Art", "onCreate: Exception while fetching Image from URI  -- " + e);
         }
      } else if(this.getIntent().hasExtra("image")) {
         this.bitmap = DensityUtils.decodeBitmapFile(this.getIntent().getStringExtra("image"), this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
      }

      if(this.bitmap != null) {
         this.cropView = new CropView(this, this.bitmap);
         ((LinearLayout)this.findViewById(R.id.cropViewLayout)).addView(this.cropView);
         this.freeAspectRatioButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
         this.oneToOneAspectRatioButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
         // 1:1 is the starting mode, set both on the radio button and directly on the view.
         this.oneToOneAspectRatioButton.setChecked(true);
         this.cropView.setAspectRatio(1);
      } else {
         // With no image there is nothing to crop, so the caller gets RESULT_CANCELED; cancel
         // ignores its view argument, so passing null is fine.
         this.cancel(null);
      }

   }

   public void save(View view) {
      (new SaveCroppedImageTask(this)).execute(new Void[0]);
   }

   public void cancel(View view) {
      this.setResult(RESULT_CANCELED);
      this.finish();
   }

}
