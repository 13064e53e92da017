/* Stand-in for the DoodleMobile game center SDK's feature banner: a plain view. */
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FeatureView extends View {
	public FeatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
