/*
 * Checks two engine services on the running game: TimerManager timers counted in the game's
 * frames, and ObjPool resetting a pooled DisplayObject. Timer handlers count into _mFired, which
 * the test zeroes before each new timer.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import org.junit.Test;

import com.Velnenor.GameTestBase;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObject;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Engine rules the game rests on: timers driven by the game's frames, and pooling. */
public class EngineCoreTest extends GameTestBase {

	private int _mFired;

	/**
	 * A bare DisplayObject subclass, so the pool is asked for objects of this class alone.
	 */
	public static class Thing extends DisplayObject {}

	@Test
	public void timerFiresAfterItsIntervalTheGivenTimesAndStopsOnRemoval() {
		// 50 ms frames: a 200 ms timer fires on every 4th frame.
		TimerManager.getInstance().addTimer("test3", d -> { assertEquals("test3", d.getName()); _mFired++; }, 3, 200);
		// Three 50 ms frames make 150 ms, short of the 200 ms interval; the fourth frame reaches
		// 200 and fires.
		frames(3);
		assertEquals(0, _mFired);
		frames(1);
		assertEquals(1, _mFired);
		// Twenty more frames would allow five more firings, but the count of 3 stops it at two
		// more.
		frames(20);
		assertEquals(3, _mFired);

		_mFired = 0;
		TimerManager.getInstance().addTimer("forever", d -> _mFired++, 9999999, 100);
		// Ten frames of 50 ms at a 100 ms interval fire 5 times; the huge count never runs out
		// within the test.
		frames(10);
		assertEquals(5, _mFired);
		TimerManager.getInstance().removeTime("forever");
		frames(10);
		assertEquals(5, _mFired);

		// Removed from inside its own handler.
		_mFired = 0;
		TimerManager.getInstance().addTimer("self", d -> { _mFired++; TimerManager.getInstance().removeTime("self"); }, 9999999, 50);
		frames(5);
		// Removing during its own dispatch still leaves exactly one firing.
		assertEquals(1, _mFired);
	}

	@Test
	public void poolHandsBackACleanedObject() {
		Thing t = new Thing();
		t.setName("monster");
		t.setPosition(30, 40);
		t.addEventListener("TouchDown", e -> {});
		t.addAction(Actions.delay(1));
		t.setDraggedStop(false);
		UIManager.getInstance().getTopLay().addActor(t);

		// addPool renames the object "In pool!!!" and takes it off its parent.
		ObjPool.getInstance().addPool(t);
		assertEquals("In pool!!!", t.getName());
		assertNull(t.getParent());

		// The same instance comes back reset: empty name, position 0, no listeners or actions,
		// draggedStop true; the pool is then empty, so a second request gives null.
		assertSame(t, ObjPool.getInstance().getObjFromPool(Thing.class));
		assertEquals("", t.getName());
		assertEquals(0, t.getX(), 0);
		assertFalse(t.hasEventListener("TouchDown"));
		assertEquals(0, t.getActions().size);
		assertTrue(t.isDraggedStop());
		assertNull(ObjPool.getInstance().getObjFromPool(Thing.class));
	}
}
