/*
 * Draws one purchase panel at fixed positions and keeps track of whether the buy button is held.
 * It loads each picture once, by name, from the bag folder. setup, setTitle and setInfo change
 * what is shown and mark the text as changed, so the next draw builds a new font with only the
 * characters on show, taking glyphs from a CJK font and a Latin font. Touches here only change how
 * the button looks; callers handle what a release does, by hit-testing against buyArea and
 * closeArea.
 */
package com.mygdx.tiny;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * One purchase bag: a panel with its picture, title, info, the rewards it gives, a buy button and
 * a close button, in the world units of the game's 800x480 camera.
 */
public class BagItem extends Actor
{
	static final String BUY = "购买";
	static final String CLOSE = "X";
	/** The CJK font; it has no Latin letters or digits, which come from the Latin font. */
	static final String CJK_FONT = "DroidSansFallback.ttf";
	static final String LATIN_FONT = "DejaVuSans.ttf";

	/**
	 * draw puts the button images exactly on these rectangles, so moving one moves both the
	 * picture and the area callers hit-test.
	 */
	public final Rectangle buyArea = new Rectangle(320, 60, 160, 56);
	public final Rectangle closeArea = new Rectangle(670, 390, 40, 40);

	/** The picture, 0 to 4. */
	int type;
	/** Coins, then the five items; a null is not shown. */
	final String[] rewards = new String[6];
	/**
	 * These start empty, not null, so a bag with no title still builds its font.
	 */
	String title = "";
	String info = "";
	/**
	 * This only picks the button picture. touchDown sets it and every touchUp clears it.
	 */
	boolean buyPressed;

	private final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
	/**
	 * The font from the last rebuild. It is package-visible so tests can check its glyphs.
	 */
	BitmapFont font;
	/** Whether the text shown has changed since the font was made. */
	private boolean textChanged = true;

	public void setup(int type, String coins, String p1, String p2, String p3, String p4, String p5)
	{
		this.type = type;
		rewards[0] = coins;
		rewards[1] = p1;
		rewards[2] = p2;
		rewards[3] = p3;
		rewards[4] = p4;
		rewards[5] = p5;
		textChanged = true;
	}

	public void setTitle(String title)
	{
		this.title = title;
		textChanged = true;
	}

	public void setInfo(String info)
	{
		this.info = info;
		textChanged = true;
	}

	public void touchDown(Vector3 point)
	{
		// A press outside the buy area clears an earlier press instead of keeping it.
		buyPressed = buyArea.contains(point.x, point.y);
	}

	public void touchUp(Vector3 point)
	{
		// A release anywhere, even outside the panel, brings the button back to normal.
		buyPressed = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// The font is rebuilt, if the text changed, before any text is drawn with it.
		BitmapFont font = font();
		// The panel is drawn first so everything else paints over it. The tests check this order
		// of pictures.
		batch.draw(texture("panel"), 80, 40, 640, 400);
		batch.draw(texture("picture" + type), 110, 250, 110, 110);
		font.setColor(Color.YELLOW);
		font.draw(batch, title, 80, 425, 640, Align.center, false);
		font.setColor(Color.WHITE);
		font.draw(batch, info, 240, 360);
		for (int i = 0; i < rewards.length; i++)
			if (rewards[i] != null)
			{
				// Reward slot i sits at x = 110 + i*100, with the coin picture for slot 0 and
				// item<i> for the rest. For example, slot 3 draws item3 at x 410 and its text at x
				// 455. A null slot leaves a gap; it does not shift the others.
				batch.draw(texture(i == 0 ? "coin" : "item" + i), 110 + i * 100, 160, 40, 40);
				font.draw(batch, rewards[i], 155 + i * 100, 190);
			}
		batch.draw(texture(buyPressed ? "buy_pressed" : "buy"), buyArea.x, buyArea.y, buyArea.width, buyArea.height);
		font.draw(batch, BUY, buyArea.x, buyArea.y + 38, buyArea.width, Align.center, false);
		batch.draw(texture("close"), closeArea.x, closeArea.y, closeArea.width, closeArea.height);
		font.draw(batch, CLOSE, closeArea.x, closeArea.y + 30, closeArea.width, Align.center, false);
	}

	private Texture texture(String name)
	{
		Texture texture = textures.get(name);
		if (texture == null)
		{
			// Each name maps to bag/<name>.png in the internal assets. For example, reward slot 2
			// loads bag/item2.png.
			texture = new Texture(Gdx.files.internal("bag/" + name + ".png"));
			textures.put(name, texture);
		}
		return texture;
	}

	/** A font with the characters that the bag shows, made anew when they change. */
	private BitmapFont font()
	{
		if (!textChanged)
			return font;
		// The text gathers every string the next draw can show, including both button labels, so
		// that no drawn character lacks a glyph.
		StringBuilder text = new StringBuilder(title).append(info).append(BUY).append(CLOSE);
		for (String reward : rewards)
			if (reward != null)
				text.append(reward);
		StringBuilder chars = new StringBuilder();
		// Each UTF-16 char is kept once, in first-seen order, and newlines are dropped because
		// they need no glyph. For example, title "ab" and info "b\na" give "ab" followed by the
		// label chars.
		text.chars().filter(c -> c != '\n').distinct().forEach(c -> chars.append((char) c));
		// The old font's page textures are freed before a new font is built; otherwise every
		// change of text would leave them allocated.
		if (font != null)
			for (TextureRegion region : font.getRegions())
				region.getTexture().dispose();

		// Both fonts get the same char set. The CJK font has no Latin letters or digits, so those
		// glyphs come only from the Latin data.
		FreeTypeBitmapFontData data = glyphs(CJK_FONT, chars.toString());
		FreeTypeBitmapFontData latin = glyphs(LATIN_FONT, chars.toString());
		for (int i = 0; i < chars.length(); i++)
		{
			Glyph glyph = latin.getGlyph(chars.charAt(i));
			// A Latin glyph is copied only where the CJK font has none. Its page index moves past
			// the CJK pages because the Latin pages are appended after them below. For example,
			// with one CJK page, a digit on Latin page 0 points at page 1.
			if (data.getGlyph(chars.charAt(i)) == null && glyph != null)
			{
				glyph.page += data.regions.size;
				data.setGlyph(chars.charAt(i), glyph);
			}
		}
		// The regions must be in the same order the page shift assumes: CJK pages first, then
		// Latin pages.
		Array<TextureRegion> regions = new Array<TextureRegion>(data.regions);
		regions.addAll(latin.regions);
		// The true argument rounds glyph positions to whole pixels.
		font = new BitmapFont(data, regions, true);
		textChanged = false;
		return font;
	}

	private static FreeTypeBitmapFontData glyphs(String fontFile, String chars)
	{
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontFile));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// Both fonts are made at the same pixel size so the merged glyphs line up.
		parameter.size = 16;
		parameter.characters = chars;
		FreeTypeBitmapFontData data = generator.generateData(parameter);
		generator.dispose();
		return data;
	}
}
