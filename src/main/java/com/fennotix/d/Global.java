package com.fennotix.d;

import com.mygdx.tiny.MyGdxGame;

/** What the whole program shares. */
public class Global
{
	/** The running game, set by the launcher. */
	public static MyGdxGame game;
}
