/*
 * Exercises the engine's display layer on the live stage: touch events bubbling from a Sprite_m up
 * to its container, with stopPropagation and listener removal; MovieClip label and end events for
 * one-shot, kept and looping clips; and UIWnd layouts loaded by name with a modal background mask.
 * Listeners write strings into _mLog, so each test compares the exact order of events, and _mStop
 * makes the shared touch listener end propagation.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

import com.Velnenor.GameTestBase;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Engine rules of touches, clips and layouts, on the running game's stage. */
public class EngineDisplayTest extends GameTestBase {

	private final ArrayList<String> _mLog = new ArrayList<String>();
	private boolean _mStop;

	@Test
	public void touchReachesTheListenersWithTheirListenerTargets() {
		DisplayObjectContainer wnd = new DisplayObjectContainer();
		wnd.setName("wnd");
		wnd.setPosition(100, 100);
		Sprite_m btn = Sprite_m.getSprite_m("fanhui.png");
		btn.setName("btnA");
		btn.setPosition(10, 20);
		wnd.addActor(btn);
		UIManager.getInstance().getTipLay().addActor(wnd);

		IEventCallBack<TouchEvent> onTouch = e -> {
			// Each entry holds the listener's name, the event type and whether the listener's
			// target equals the event's target.
			_mLog.add(e.getListenerTargetName() + " " + e.getType() + " " + (e.getListenerTarget() == e.getTarget()));
			if (_mStop) e.stopPropagation();
		};
		btn.addEventListener("TouchDown", onTouch);
		wnd.addEventListener("TouchDown", onTouch);
		wnd.addEventListener("touchUp", onTouch);
		// Touch x is measured from the window's origin: the button sits at x 10, so a tap at its
		// middle is expected at 10 plus half its width, within 1.
		wnd.addEventListener("TouchDown", (IEventCallBack<TouchEvent>) e -> assertEquals(10 + btn.getWidth() / 2, e.getTouchX(), 1));

		tap(btn);
		// The button hears TouchDown first, then the window; only the window listens for touchUp.
		assertEquals("[btnA TouchDown true, wnd TouchDown true, wnd touchUp true]", _mLog.toString());

		// Stopped at the button: the window hears neither the touch nor its release.
		_mLog.clear();
		// The button's handler now calls stopPropagation, so the window should hear nothing.
		_mStop = true;
		tap(btn);
		assertEquals("[btnA TouchDown true]", _mLog.toString());

		// Removed listeners are not told.
		_mLog.clear();
		btn.removeEventListener("TouchDown", onTouch);
		tap(btn);
		// After removal only the window's two listeners log.
		assertEquals("[wnd TouchDown true, wnd touchUp true]", _mLog.toString());
	}

	@Test
	public void clipSendsItsLabelsAndItsEnd() {
		Group lay = UIManager.getInstance().getTopLay();
		// Each entry is the event type, its data if any, and a note when the target is not a
		// MovieClip.
		IEventCallBack<Event> onClip = e -> _mLog.add(e.getType() + (e.getData() == null ? "" : " " + e.getData())
				+ (e.getTarget() instanceof MovieClip ? "" : " no clip target"));

		// daZhao1 has one frame labelled "1". Played once, then it cleans itself up.
		MovieClip mc = MovieClipManager.getInstance().getMovieClip("daZhao1", false, onClip);
		lay.addActor(mc);
		frames(100);
		assertEquals("[MC_PlayingEvent 1, MC_Played]", _mLog.toString());
		// Auto clean took the finished clip off its parent.
		assertNull(mc.getParent());

		// LoadingWnd's last segment of the unlabelled loading clip: only the end; kept without auto clean.
		_mLog.clear();
		mc = MovieClipManager.getInstance().getMovieClip("loading", false, onClip);
		// With auto clean off the clip stays on lay after playing the segment from frame 36 to 45.
		mc.setIsAutoClean(false);
		mc.goToAndPlay(36, 45, false);
		lay.addActor(mc);
		frames(100);
		assertEquals("[MC_Played]", _mLog.toString());
		assertSame(lay, mc.getParent());

		// Looping: the label every round, never the end; a paused or detached clip stands still.
		_mLog.clear();
		mc = MovieClipManager.getInstance().getMovieClip("daZhao1", true, onClip);
		lay.addActor(mc);
		frames(100);
		int told = _mLog.size();
		// Over 100 frames the looping clip logs its label at least twice and never its end.
		assertTrue(told >= 2);
		assertFalse(_mLog.contains("MC_Played"));
		mc.pause();
		frames(20);
		assertEquals(told, _mLog.size());
		mc.play();
		mc.remove();
		frames(20);
		assertEquals(told, _mLog.size());
	}

	@Test
	public void layoutChildrenAreFoundByNameAndAModalWindowTakesStrayTouches() {
		Group tip = UIManager.getInstance().getTipLay();
		// The initializer of this anonymous subclass runs after UIWnd's constructor has built the
		// zantingWnd layout, so btnContinue already exists to take a listener.
		UIWnd wnd = new UIWnd(tip, "zantingWnd", UIShowType.NONE, UILayFixType.CenterMiddle, true) {
			{
				getChildByName("btnContinue").addEventListener("TouchDown",
						(IEventCallBack<TouchEvent>) e -> _mLog.add(e.getListenerTargetName()));
			}
		};
		assertTrue(wnd.getChildByName("btnContinue") instanceof Sprite_m);
		// An unknown name gives null.
		assertNull(wnd.getChildByName("noSuchChild"));

		wnd.show();
		assertSame(tip, wnd.getParent());
		// CenterMiddle centres the window across the layer: x equals (UILayWidth minus the
		// window's width) / 2.
		assertEquals((UIManager.UILayWidth - wnd.getWidth()) / 2, wnd.getX(), 0.01);
		// The mask sits directly below the window in the tip layer.
		assertTrue(tip.getChildren().get(tip.getChildren().indexOf(wnd, true) - 1) instanceof UIWndBGMask);
		// A point near the corner, outside the window, hits the mask, so stray touches go to it.
		assertTrue(stage().hit(5, 5, true) instanceof UIWndBGMask);

		tap(wnd.getChildByName("btnContinue"));
		assertEquals("[btnContinue]", _mLog.toString());

		wnd.hide();
		assertNull(wnd.getParent());
		// hide takes the window off and its mask with it, so the corner no longer hits a mask.
		assertFalse(stage().hit(5, 5, true) instanceof UIWndBGMask);

		// The three-argument constructor builds BaoWeiWnd's layout; its btnEnter is a Button_m and
		// findActor finds it as well.
		UIWnd boss = new UIWnd(tip, "BaoWeiWnd", false);
		assertTrue(boss.getChildByName("btnEnter") instanceof Button_m);
		assertEquals("btnEnter", boss.findActor("btnEnter").getName());
	}
}
