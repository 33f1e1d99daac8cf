/*
 * Lets an activity supply its own page code pair and opt out of path recording.
 */
package com.ralsavex.pagepathlibrary.interf;

import android.util.Pair;

import androidx.annotation.NonNull;

public interface IPageCode {
  @NonNull
  Pair getPageNameCode();

  boolean autoAddLegoPageCode();
}
