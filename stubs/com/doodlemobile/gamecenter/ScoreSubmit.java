/* Stand-in for the DoodleMobile game center's score submission; its score server is a game's
   server. It keeps each submitted score and reports success later on the main thread. */
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScoreSubmit {
	public static final List<Integer> submitted = new ArrayList<Integer>();

	public interface onSubmitScoreListener {
		void onSuccess();

		void onFailed(int errorCode);
	}

	private onSubmitScoreListener listener;

	public void submit(Context context, int score) {
		submitted.add(score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onSuccess();
				}
			}
		});
	}

	public void setOnSubmitScoreListener(onSubmitScoreListener listener) {
		this.listener = listener;
	}
}
