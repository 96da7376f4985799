/*
 * MyGdxGame starts in MAIN; the tests switch to PLAY to reach the play board.
 */
package com.mygdx.tiny;

/** The stages of the game. */
public enum emStage
{
	MAIN,
	PLAY,
}
