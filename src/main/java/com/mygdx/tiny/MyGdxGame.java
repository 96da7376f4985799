/*
 * Runs the game loop around the carrier build. create makes the batch, an 800x480 camera and all
 * ten bags, shows bag 1 if the build allows it, and routes touches. render clears the screen and
 * asks the build to draw each bag. The stage objects, payCode and paidCodes are state that the
 * build and the launcher write: a buy sets payCode, and callbackPay later copies it into paidCodes
 * when the charge went through.
 */
package com.mygdx.tiny;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ScreenUtils;
import com.fennotix.d.PlatformApi;

/** The game: its stages and the purchase bags that the carrier build offers, on an 800x480 screen. */
public class MyGdxGame extends ApplicationAdapter
{
	/**
	 * Bag ids run from 0 to BAG_COUNT-1. The loops in create, touch and render all use this count,
	 * and the tests assume ten.
	 */
	private static final int BAG_COUNT = 10;

	/** The carrier build that the launcher chose. */
	public final PlatformApi platform;
	/** The pay code of the bag being bought. */
	public int payCode;
	/** The pay codes of the charges that went through. */
	public final IntArray paidCodes = new IntArray();
	public emStage stage = emStage.MAIN;
	public final MainStage mainStage = new MainStage();
	public final PlayStage playStage = new PlayStage();

	SpriteBatch batch;
	OrthographicCamera camera;

	public MyGdxGame(PlatformApi platform)
	{
		this.platform = platform;
	}

	@Override
	public void create()
	{
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		// The bags are made before the input processor is set, so no touch reaches a build whose
		// bag list is still empty.
		for (int id = 0; id < BAG_COUNT; id++)
			platform.CreateBag(id);
		// Bag 1 is the newcomer's bag that opens the main stage.
		if (platform.dxCtrlShowBag())
			platform.ShowBag(1, true);
		Gdx.input.setInputProcessor(new InputAdapter()
		{
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button)
			{
				return touch(screenX, screenY, true);
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button)
			{
				return touch(screenX, screenY, false);
			}
		});
	}

	/** Sends a touch, in the camera's world units, to the visible bag drawn last, so on top. */
	boolean touch(int screenX, int screenY, boolean down)
	{
		// The loop counts down so the highest visible id wins. With bags 1 and 5 showing, only 5
		// gets the touch, and render draws 5 last.
		for (int id = BAG_COUNT - 1; id >= 0; id--)
			if (platform.BagIsVisible(id))
			{
				// unproject turns screen pixels, with y down, into camera units, with y up. On a
				// 1600x960 surface, pixel (800, 784) becomes (400, 88).
				Vector3 point = camera.unproject(new Vector3(screenX, screenY, 0));
				if (down)
					platform.TouchBagDown(point, id);
				else
					platform.TouchBagUp(point, id);
				// The touch is consumed even if it misses every button in the bag.
				return true;
			}
		// No bag is visible, so the touch is left unhandled.
		return false;
	}

	@Override
	public void render()
	{
		// render never calls begin or end on the batch; the tests expect each build's DrawBag to
		// do that.
		ScreenUtils.clear(0, 0, 0, 1);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		for (int id = 0; id < BAG_COUNT; id++)
			platform.DrawBag(id, batch);
	}

	/** The main menu stage. */
	public static class MainStage
	{
		/**
		 * The tests expect a buy, or closing bag 1, in the MAIN stage to set both this flag and
		 * board.visible.
		 */
		public boolean showBoard;
		public final Board board = new Board();
	}

	/** The main stage's board. */
	public static class Board
	{
		public boolean visible;
	}

	/** The stage of a level being played. */
	public static class PlayStage
	{
		/** Whether the play stage shows its board. */
		public boolean board;
	}
}
