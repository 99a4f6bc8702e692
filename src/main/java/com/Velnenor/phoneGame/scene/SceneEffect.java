package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * The fight's effect layer: bullets and their bursts, over the characters.
 */
public class SceneEffect extends DisplayObjectContainer {
}
