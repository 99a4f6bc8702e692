package com.tencent.tmgp.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.Velnenor.phoneGame.phoneGame;
import com.badlogic.gdx.Gdx;
import com.sdk.android.utils.FxService;
import com.sdk.android.utils.ShareImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone's start hands phoneGame to libGDX and starts the share button's service with
 * its image set. The EGL stand-ins under src/test/java let initialize() run; no frame is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidLauncherTest {

	@Test
	public void startsGameAndShareButtonService() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();

		assertSame(launcher, AndroidLauncher.getInstance());
		assertSame(launcher, Gdx.app);
		assertTrue(launcher.getApplicationListener() instanceof phoneGame);
		Intent service = shadowOf(launcher).getNextStartedService();
		assertEquals(FxService.class.getName(), service.getComponent().getClassName());
		assertEquals(60, ShareImg.instance.getWidth());
		// The image is assets/share.png, read from the APK's assets (target/resources.apk here).
		// Its placeholder shape is drawn: opaque inside the circle, clear in the corner.
		assertEquals(255, Color.alpha(ShareImg.instance.getPixel(30, 5)));
		assertEquals(0, Color.alpha(ShareImg.instance.getPixel(1, 1)));
	}
}
