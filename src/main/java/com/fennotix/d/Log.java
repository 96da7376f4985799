/*
 * Writes one line to the libGDX application log under the tag "Game".
 */
package com.fennotix.d;

import com.badlogic.gdx.Gdx;

/** The game's log. */
public class Log
{
	/** Writes one line to the app's log. */
	public static void print(String text)
	{
		Gdx.app.log("Game", text);
	}
}
