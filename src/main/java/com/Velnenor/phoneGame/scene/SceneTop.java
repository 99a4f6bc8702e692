package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * The fight's top layer: skill and item buttons, prompts, progress bar, gold counter and coins.
 */
public class SceneTop extends DisplayObjectContainer {
}
