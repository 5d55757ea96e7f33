// The renderer stand-in that draws nothing: a GL10 for running the engine where no GL context
// exists (under Robolectric). Every call is taken and dropped, except that glGenTextures hands
// out distinct non-zero texture names; queries answer 0, false or "" (glGetError: no error).
package com.melverio.game.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class NoDrawGL implements InvocationHandler {
	private int _lastName;

	private NoDrawGL() {
	}

	/**
	 * A new GL10 whose texture names start at 1.
	 */
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new NoDrawGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			int n = (Integer) args[0];
			if (args[1] instanceof int[]) {
				for (int i = 0; i < n; i++) {
					((int[]) args[1])[(Integer) args[2] + i] = ++_lastName;
				}
			} else {
				for (int i = 0; i < n; i++) {
					((IntBuffer) args[1]).put(++_lastName);
				}
			}
			return null;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return "NoDrawGL";
		}
		// Output arrays such as glGetIntegerv's stay unwritten here, unlike real GL, which fills
		// them.
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false
				: type == String.class ? "" : null;
	}
}
