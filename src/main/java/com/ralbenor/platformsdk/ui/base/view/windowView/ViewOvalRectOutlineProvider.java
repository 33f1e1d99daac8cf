/*
 * Gives a view a circular outline centred in it, with a diameter equal to the shorter side of the
 * view's globally visible rectangle.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ViewOvalRectOutlineProvider extends ViewOutlineProvider {
@Override
public void getOutline(View view, Outline outline) {
Rect globalVisibleRect = new Rect();
// The size comes from the on-screen visible part, so a clipped view gets a circle sized to what is
// showing, while the oval is placed from the outline's origin.
view.getGlobalVisibleRect(globalVisibleRect);
int globalVisibleRectHeight = globalVisibleRect.bottom - globalVisibleRect.top;
int globalVisibleRectWidth = globalVisibleRect.right - globalVisibleRect.left;
Rect ovalRect = new Rect();
// In the wide case the circle spans the full height and is centred across. E.g. width 200 and
// height 80 give left 60, right 140, bottom 80. Halving as integers drops a pixel on odd sizes:
// height 81 still gives bottom 80.
if (globalVisibleRectWidth > globalVisibleRectHeight) {
ovalRect.left = globalVisibleRectWidth / 2 - globalVisibleRectHeight / 2;
ovalRect.top = 0;
ovalRect.right = globalVisibleRectWidth / 2 + globalVisibleRectHeight / 2;
ovalRect.bottom = globalVisibleRectHeight / 2 * 2;
} else {
// The tall or square case mirrors this, using the full width and centring the circle vertically.
ovalRect.left = 0;
ovalRect.top = globalVisibleRectHeight / 2 - globalVisibleRectWidth / 2;
ovalRect.right = globalVisibleRectWidth / 2 * 2;
ovalRect.bottom = globalVisibleRectHeight / 2 + globalVisibleRectWidth / 2;
}

outline.setOval(ovalRect);
}
}
