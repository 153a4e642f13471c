// Stand-in for Play In-App Review's ReviewInfo (see ReviewManagerFactory): carries nothing.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
