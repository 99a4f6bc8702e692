package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * The fight's character layer: the player's fort, monsters and robots, drawn by depth.
 */
public class SceneContent extends DisplayObjectContainer {
}
