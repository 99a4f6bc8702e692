package com.Velnenor;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

/**
 * GL20 stand-in for tests (these machines have no GL device): every call does nothing and answers
 * a default, shader compile and program link status queries answer success, and glCreate and
 * glGen calls hand out fresh non-zero names.
 */
public class GL20Stub {

	private static int _mNextName = 1;

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, m, a) -> {
			String n = m.getName();
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
					&& ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			}
			if ((n.startsWith("glCreate") || n.startsWith("glGen")) && m.getReturnType() == int.class) {
				return _mNextName++;
			}
			return defaultValue(proxy, m, a);
		});
	}

	/** The answer of a call that does nothing: 0, false, "" or null; Object's methods by identity. */
	static Object defaultValue(Object proxy, java.lang.reflect.Method m, Object[] a) {
		Class<?> t = m.getReturnType();
		switch (m.getName()) {
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == a[0];
			case "toString": return "stub " + m.getDeclaringClass().getSimpleName();
		}
		if (t == boolean.class) return false;
		if (t == String.class) return "";
		if (t == long.class) return 0L;
		if (t == float.class) return 0f;
		if (t == double.class) return 0d;
		if (t.isPrimitive() && t != void.class) return 0;
		return null;
	}
}
