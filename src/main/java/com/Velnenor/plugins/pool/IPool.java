package com.Velnenor.plugins.pool;

/**
 * An object that ObjPool can keep for reuse; objClean resets it to its fresh state.
 */
public interface IPool {
	void objClean();
}
