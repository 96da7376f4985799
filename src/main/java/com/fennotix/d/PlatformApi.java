/*
 * Declares what the game asks of the carrier build chosen at launch: bags addressed by ids 0 to 9,
 * plus billing, exit, dialogs and music. MyGdxGame calls CreateBag for every id before it shows,
 * draws or sends touches to a bag. BagList is one static, mutable list that lives as long as the
 * process, so the tests clear it before each launch.
 */
package com.fennotix.d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.mygdx.tiny.BagItem;

/**
 * What the game asks of the carrier build it runs on: the ten purchase bags, billing, exit and
 * music. Each carrier (China Telecom, China Unicom, China Mobile) has its own implementation.
 */
public interface PlatformApi
{
	/** The purchase bags, one list shared by every implementation; a bag's id is its index. */
	Array<BagItem> BagList = new Array<BagItem>();

	/**
	 * The tests expect false for an id that has no bag, such as -1, 10, or any id before the bags
	 * are made.
	 */
	boolean BagIsVisible(int id);

	boolean createDialog(String msg);

	boolean dxCtrlShowBag();

	void exitGame();

	String getUserId();

	int isMusicOn();

	void MoreGame();

	void ShowBag(int id, boolean visible);

	void CreateBag(int id);

	void DrawBag(int id, SpriteBatch batch);

	void TouchBagDown(Vector3 vec3, int id);

	void TouchBagUp(Vector3 vec3, int id);

	void SetBagFontScale(float scale, int id);
}
