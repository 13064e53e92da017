/*
 * Runs the game interactively: main runs this class through JUnitCore so that Robolectric's runner
 * provides Android, prints each failure's trace and exits with 0 on success or 1. play starts the
 * game at the main menu, prints the screen, then reads one command a line until quit or end of
 * input, passing 100 ms of frames after each. Each command maps to one Host call; a
 * RuntimeException from a command is printed and reading goes on.
 */
package com.qualatia.wordsolitaire;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start: runs the game under Robolectric on a 320x480 mdpi screen and reads commands from
 * standard input, one a line, until quit (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class GameConsole {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(GameConsole.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		Host host = Host.menu();
		System.out.print(host.show());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// quit counts even with spaces around it.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			// Split on single spaces, so "tap  3 4" yields an empty argument whose parse fails and
			// is reported as an error.
			String[] words = line.trim().split(" ");
			try {
				run(host, words, line.trim());
			} catch (RuntimeException e) {
				System.out.println("error " + e);
			}
			host.frames(100);
		}
	}

	private void run(Host host, String[] words, String line) {
		switch (words[0]) {
		case "tap":
			host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "down":
		case "move":
		case "up":
			// down, move and up send one touch each; tap sends both down and up.
			int action = words[0].equals("down") ? MotionEvent.ACTION_DOWN
					: words[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			host.touch(action, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "key":
			// Any key name other than back or volup sends volume down.
			host.key(words[1].equals("back") ? KeyEvent.KEYCODE_BACK
					: words[1].equals("volup") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
			break;
		case "type":
			// Drops the word "type" and keeps the rest, inner spaces included.
			host.type(line.substring(4).trim());
			break;
		case "click":
			host.view(words[1]).performClick();
			break;
		case "dialog":
			// Any word other than yes presses the negative button.
			host.dialog(words[1].equals("yes"));
			break;
		case "wait":
			host.frames(Integer.parseInt(words[1]));
			break;
		case "pause":
			host.controller.pause();
			break;
		case "resume":
			host.controller.resume();
			break;
		case "widget":
			System.out.print(Host.widget());
			break;
		case "wallpaper":
			System.out.print(host.wallpaper(Integer.parseInt(words[1])));
			break;
		case "show":
			System.out.print(host.show());
			break;
		// A blank line does nothing, but the frames after it still run.
		case "":
			break;
		default:
			System.out.println("unknown command " + words[0]);
		}
	}
}
