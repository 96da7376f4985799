/*
 * Checks the bag behaviour that every carrier build shares by running each test on the three SIM
 * codes in turn, through PlatformApi. Drawing needs GL, so setUp installs a Mockito GL20 before
 * each test, and drawn() records a mock batch's texture calls to name the pictures in draw order.
 * The touch tests read buyArea and closeArea from the bags, so they follow any change to those
 * rectangles. They check the shared MyGdxGame state, such as payCode and the stage flags, through
 * Global.
 */
package com.mygdx.tiny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.AlertDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.fennotix.d.Global;
import com.fennotix.d.PlatformApi;
import com.fennotix.zuma.main.yyh.AndroidLauncherTest;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BagsTest
{
	/** SIMs of China Telecom, China Unicom and China Mobile: the DX, LT and YD builds. */
	static final String[] SIMS = { "46003", "46001", "46000" };
	/**
	 * The pay code that a buy on each bag id sets, by index: bag 0 sets 18 and bag 5 sets 1, the
	 * same for every build.
	 */
	static final int[] PAY_CODES = { 18, 8, 16, 17, 10, 1, 2, 3, 9, 19 };

	@Before
	public void setUp()
	{
		// Both fields point to the mock, so texture, font and shader code reaches it through
		// either one.
		Gdx.gl = Gdx.gl20 = glStandIn();
	}

	/** Starts the game on a carrier's SIM, with no bags yet. */
	static PlatformApi started(String sim)
	{
		// The list is static, so it is emptied before each launch. No bags follow, because the
		// surface never appears and the game's create does not run.
		PlatformApi.BagList.clear();
		AndroidLauncherTest.start(sim);
		return Global.game.platform;
	}

	/** Starts the game on a carrier's SIM and makes the bags as the game's create() does. */
	static PlatformApi platformWithBags(String sim)
	{
		PlatformApi platform = started(sim);
		for (int id = 0; id < 10; id++)
			platform.CreateBag(id);
		return platform;
	}

	static BagItem bag(int id)
	{
		return PlatformApi.BagList.get(id);
	}

	static Vector3 centre(Rectangle area)
	{
		// For example, the buyArea (320, 60, 160, 56) gives (400, 88).
		return new Vector3(area.x + area.width / 2, area.y + area.height / 2, 0);
	}

	@Test
	public void createBagFillsTheListOnceAndNamesEachBagOnce()
	{
		for (String sim : SIMS)
		{
			PlatformApi platform = started(sim);
			// One call fills all ten slots, but only the bag asked for gets a title and info; bag
			// 4 keeps an empty title.
			platform.CreateBag(3);
			assertEquals(10, PlatformApi.BagList.size);
			assertFalse(bag(3).title.isEmpty());
			assertFalse(bag(3).info.isEmpty());
			assertEquals("", bag(4).title);
			assertFalse(bag(3).isVisible());
			assertArrayEquals(new String[] { "x200", "x2", "x2", "x3", "x2", "x2" }, bag(0).rewards);

			// Bag 0 is wiped and bag 3 changed so that a repeat call can be seen. Ids 10 and -1
			// lie outside the list and must change nothing.
			bag(0).setup(0, null, null, null, null, null, null);
			bag(3).setTitle("shown");
			bag(3).setVisible(true);
			platform.CreateBag(3);
			platform.CreateBag(10);
			platform.CreateBag(-1);
			assertEquals(10, PlatformApi.BagList.size);
			// After the repeat, bag 0's picture and rewards are back, while bag 3 keeps its title
			// and visibility.
			assertEquals(4, bag(0).type);
			assertEquals("x200", bag(0).rewards[0]);
			assertEquals("shown", bag(3).title);
			assertTrue(bag(3).isVisible());
		}
	}

	@Test
	public void showBagShowsHidesAndIgnoresUnknownIds()
	{
		for (String sim : SIMS)
		{
			// Before any bag exists, ShowBag must neither show anything nor throw.
			started(sim).ShowBag(0, true);
			assertFalse(Global.game.platform.BagIsVisible(0));
			PlatformApi platform = platformWithBags(sim);
			platform.ShowBag(2, true);
			assertTrue(platform.BagIsVisible(2));
			platform.ShowBag(2, false);
			assertFalse(platform.BagIsVisible(2));
			platform.ShowBag(10, true);
			assertFalse(platform.BagIsVisible(10));
			assertFalse(platform.BagIsVisible(-1));
		}
	}

	/** Draws bag id with a stand-in batch and gives the names of the pictures drawn, in order. */
	static List<String> drawn(PlatformApi platform, int id)
	{
		// The mock batch records the calls without drawing anything.
		SpriteBatch batch = mock(SpriteBatch.class);
		platform.DrawBag(id, batch);
		ArgumentCaptor<Texture> textures = ArgumentCaptor.forClass(Texture.class);
		InOrder order = inOrder(batch);
		// Begin, then the draws, then end: DrawBag opens and closes the batch itself.
		order.verify(batch).begin();
		order.verify(batch, atLeastOnce()).draw(textures.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		order.verify(batch).end();
		// BitmapFont draws glyph quads through this float[] overload, so this checks that text was
		// drawn.
		verify(batch, atLeastOnce()).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
		List<String> names = new ArrayList<String>();
		for (Texture texture : textures.getAllValues())
			names.add(((FileTextureData) texture.getTextureData()).getFileHandle().nameWithoutExtension());
		return names;
	}

	@Test
	public void drawBagDrawsAVisibleBagWithItsPictureRewardsAndText()
	{
		for (String sim : SIMS)
		{
			PlatformApi platform = platformWithBags(sim);
			SpriteBatch hidden = mock(SpriteBatch.class);
			platform.DrawBag(0, hidden);
			// A hidden bag must not touch the batch at all, not even to begin it.
			verifyNoInteractions(hidden);

			platform.ShowBag(0, true);
			// Bag 0 has picture 4 and all six rewards, so coin and item1 to item5 come between its
			// picture and the buy button.
			assertEquals(List.of("panel", "picture4", "coin", "item1", "item2", "item3", "item4", "item5", "buy", "close"),
					drawn(platform, 0));
			platform.ShowBag(2, true);
			// Bag 2 has no rewards, so only the panel, picture and buttons are drawn.
			assertEquals(List.of("panel", "picture2", "buy", "close"), drawn(platform, 2));
			// Every char of bag 0's text, including the Latin "x200", must have a glyph in the
			// merged font.
			for (char c : (bag(0).title + bag(0).info + BagItem.BUY + "x200").replace("\n", "").toCharArray())
				assertTrue(sim + " has no glyph for " + c, bag(0).font.getData().hasGlyph(c));
		}
	}

	@Test
	public void touchDownPressesTheBuyButtonAndTouchUpReleasesIt()
	{
		for (String sim : SIMS)
		{
			PlatformApi platform = platformWithBags(sim);
			platform.ShowBag(2, true);
			// Without rewards, index 2 of the drawn list is the buy button. A press on the close
			// area must not press it.
			platform.TouchBagDown(centre(bag(2).closeArea), 2);
			assertEquals("buy", drawn(platform, 2).get(2));
			platform.TouchBagDown(centre(bag(2).buyArea), 2);
			assertEquals("buy_pressed", drawn(platform, 2).get(2));
			platform.TouchBagUp(new Vector3(0, 0, 0), 2);
			assertEquals("buy", drawn(platform, 2).get(2));
		}
	}

	@Test
	public void touchUpOnBuySetsThePayCodeAndTheBagsFlags()
	{
		for (String sim : SIMS)
		{
			PlatformApi platform = platformWithBags(sim);
			for (int id = 0; id < 10; id++)
			{
				// No ShowBag call is needed: a release on buy sets the code even for a hidden bag.
				platform.TouchBagUp(centre(bag(id).buyArea), id);
				assertEquals(sim + " bag " + id, PAY_CODES[id], Global.game.payCode);
			}
			assertTrue(Global.game.mainStage.showBoard);
			assertTrue(Global.game.mainStage.board.visible);
			assertFalse(Global.game.playStage.board);

			Global.game.stage = emStage.PLAY;
			Global.game.payCode = 0;
			// A point on buyArea's left edge must not buy, though Rectangle.contains counts that
			// edge as inside.
			platform.TouchBagUp(new Vector3(bag(4).buyArea.x, centre(bag(4).buyArea).y, 0), 4);
			assertEquals(0, Global.game.payCode);
			platform.TouchBagUp(centre(bag(4).buyArea), 4);
			assertTrue(Global.game.playStage.board);
		}
	}

	@Test
	public void touchUpNearCloseHidesTheBagAndRunsItsCloseAction()
	{
		for (String sim : SIMS)
		{
			PlatformApi platform = platformWithBags(sim);
			for (int id : new int[] { 0, 1, 4, 5 })
				platform.ShowBag(id, true);
			Rectangle close = bag(5).closeArea;
			// With closeArea (670, 390, 40, 40), a point at (651, 449) closes the bag and one at
			// (650, 449) does not, so the close zone reaches 19 units, but not 20, beyond the left
			// edge.
			platform.TouchBagUp(new Vector3(close.x - 20, close.y + close.height + 19, 0), 5);
			assertTrue(platform.BagIsVisible(5));
			platform.TouchBagUp(new Vector3(close.x - 19, close.y + close.height + 19, 0), 5);
			assertFalse(platform.BagIsVisible(5));

			platform.TouchBagUp(centre(bag(4).closeArea), 4);
			assertFalse(platform.BagIsVisible(4));
			assertFalse(Global.game.playStage.board);
			platform.TouchBagUp(centre(bag(1).closeArea), 1);
			assertTrue(Global.game.mainStage.showBoard);
			assertTrue(Global.game.mainStage.board.visible);

			ShadowAlertDialog.reset();
			// On every build, closing bag 0 also opens a confirm dialog.
			platform.TouchBagUp(centre(bag(0).closeArea), 0);
			assertFalse(platform.BagIsVisible(0));
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(sim, confirm != null && confirm.isShowing());

			Global.game.stage = emStage.PLAY;
			platform.ShowBag(4, true);
			platform.TouchBagUp(centre(bag(4).closeArea), 4);
			assertTrue(Global.game.playStage.board);
		}
	}

	@Test
	public void theGameShowsTheNewcomersBagDrawsItAndSendsItTouches()
	{
		started("46003");
		MyGdxGame game = Global.game;
		// The surface appears at twice the camera's size; its GL is the stand-in set up above.
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(mock(GL10.class), 1600, 960);
		assertEquals(10, PlatformApi.BagList.size);
		for (int id = 0; id < 10; id++)
			assertEquals(id == 1, game.platform.BagIsVisible(id));

		// The batch is swapped after create so that render's draws go to the mock.
		game.batch = mock(SpriteBatch.class);
		game.render();
		verify(game.batch).begin();
		verify(game.batch, atLeastOnce()).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());

		Vector3 buy = centre(bag(1).buyArea);
		// This reverses unproject at twice the scale: (400, 88) becomes pixel (800, 784).
		int screenX = (int) (buy.x * 2), screenY = (int) (960 - buy.y * 2);
		Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
		// The touch reached bag 1 because it is the only visible bag.
		assertTrue(bag(1).buyPressed);
		Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
		// This is the same code as PAY_CODES[1].
		assertEquals(8, game.payCode);
	}

	/** Stands in for the device's OpenGL ES 2.0: shaders compile and link, and every id is 1. */
	static GL20 glStandIn()
	{
		// Shader status queries write 1, so compiling and linking succeed. Other int-returning
		// calls give 1, because libGDX treats a shader id of 0 as a failure. Everything else falls
		// back to Mockito's defaults.
		return mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
			{
				int parameter = invocation.getArgument(1);
				if (parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS)
					((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}
			if (invocation.getMethod().getReturnType() == int.class)
				return 1;
			return RETURNS_DEFAULTS.answer(invocation);
		});
	}
}
