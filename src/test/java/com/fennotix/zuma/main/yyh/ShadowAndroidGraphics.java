/*
 * Replaces two AndroidGraphics checks so the backend starts under Robolectric: GL 2.0 always
 * counts as present and every extension as absent.
 */
package com.fennotix.zuma.main.yyh;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test stand-in for the device's OpenGL ES 2.0, which Robolectric has not: the GL surface never appears. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics
{
	@Implementation
	protected boolean checkGL20()
	{
		return true;
	}

	@Implementation
	public boolean supportsExtension(String extension)
	{
		return false;
	}
}
