package com.Velnenor.plugins.display;

/**
 * A Sprite_m made as a button with its texture.
 */
public class Button_m extends Sprite_m {
	public Button_m(String texture) {
		setTexture(texture);
	}
}
