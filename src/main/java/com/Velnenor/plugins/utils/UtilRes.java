package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Shared resources: the config reader, the colour-offset shader and the art key. KeyArr stays as
 * phoneGame sets it; the assets are plain files and nothing decodes with it.
 */
public class UtilRes {

	public static byte[] KeyArr;

	/**
	 * SpriteBatch's shader with f_redOffset/f_greenOffset/f_blueOffset added to each texel's RGB
	 * (DisplayObject.setColorOffset). Built when the class is first used, which is in
	 * phoneGame.create on the render thread.
	 */
	public static ShaderProgram shaderLight = createShaderLight();

	private static ShaderProgram createShaderLight() {
		// SpriteBatch's default vertex shader.
		String vert = "attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\n"
				+ "uniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n"
				+ "void main() {\n  v_color = a_color;\n  v_color.a = v_color.a * (255.0/254.0);\n"
				+ "  v_texCoords = a_texCoord0;\n  gl_Position = u_projTrans * a_position;\n}\n";
		String frag = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
				+ "varying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\n"
				+ "uniform float f_redOffset;\nuniform float f_greenOffset;\nuniform float f_blueOffset;\n"
				+ "void main() {\n"
				+ "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "  gl_FragColor = vec4(clamp(c.rgb + vec3(f_redOffset, f_greenOffset, f_blueOffset) * c.a, 0.0, 1.0), c.a);\n"
				+ "}\n";
		ShaderProgram sp = new ShaderProgram(vert, frag);
		if (!sp.isCompiled()) {
			Gdx.app.error("UtilRes", "shaderLight: " + sp.getLog());
		}
		return sp;
	}

	/**
	 * Reads an asset holding plain UTF-8 JSON (the config "fy.fz").
	 * @return its root value
	 */
	public static JsonValue loadJsonByteFile(String path) {
		return new JsonReader().parse(Gdx.files.internal(path).readString("UTF-8"));
	}
}
