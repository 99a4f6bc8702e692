package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * One line of text in a TextFieldMag font (id 1 unless given), tinted by the actor's colour; its
 * origin is the text's bottom-left and its size is the text's. It only shows a value: touches go
 * through it to what lies under it.
 */
public class TextField_M extends DisplayObject {

	private final int _mFontId;
	private int _mFontSize;
	private String _mText = "";
	private final GlyphLayout _mLayout = new GlyphLayout();

	public TextField_M(String text) {
		this(text, 1);
	}

	public TextField_M(String text, int fontId) {
		_mFontId = fontId;
		setTouchable(Touchable.disabled);
		_mFontSize = TextFieldMag.getInstance().getFontSize(fontId);
		setText(text);
	}

	/** null shows nothing. */
	public void setText(String text) {
		_mText = text == null ? "" : text;
		layoutText();
	}

	public void setFontSize(int size) {
		_mFontSize = size;
		layoutText();
	}

	private BitmapFont scaledFont() {
		BitmapFont font = TextFieldMag.getInstance().getFont(_mFontId);
		font.getData().setScale(_mFontSize / (float) TextFieldMag.getInstance().getFontSize(_mFontId));
		return font;
	}

	private void layoutText() {
		BitmapFont font = scaledFont();
		_mLayout.setText(font, _mText);
		font.getData().setScale(1);
		setSize(_mLayout.width, _mLayout.height);
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		BitmapFont font = scaledFont();
		font.setColor(batch.getColor());
		font.draw(batch, _mText, getX(), getY() + getHeight());
		font.setColor(Color.WHITE);
		font.getData().setScale(1);
	}
}
