/* Stand-in for the DoodleMobile game center screen: a plain screen naming the page asked for in
   the "classname" extra. */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameCenterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Game center: " + getIntent().getStringExtra("classname"));
		setContentView(text);
	}
}
