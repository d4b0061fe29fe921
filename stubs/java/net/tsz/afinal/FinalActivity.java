/*
 * Stand-in for the afinal library's FinalActivity, written for this project from its callers
 * (the activities under shzb.balabala.activity, BaseFragment, ComplaintSuggestFragment): after
 * setContentView, and through initInjectedView for fragments, fills each @ViewInject field by
 * findViewById and wires the named click method.
 */
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this, getWindow().getDecorView());
	}

	public static void initInjectedView(Object target, View sourceView) {
		// This stub walks up the superclasses until it reaches FinalActivity, so @ViewInject
		// fields declared in a base class are filled too; afinal reads only the fields declared on
		// the target's own class.
		for (Class<?> c = target.getClass(); c != null && c != FinalActivity.class
				&& c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = sourceView.findViewById(inject.id());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + field, e);
				}
				if (inject.click().length() > 0) {
					view.setOnClickListener(new MethodClickListener(target, findClickMethod(target.getClass(), inject.click())));
				}
			}
		}
	}

	private static Method findClickMethod(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, View.class);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new IllegalStateException("no method " + name + "(View) in " + type.getName());
	}

	private static class MethodClickListener implements View.OnClickListener {
		private final Object target;
		private final Method method;

		MethodClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				method.invoke(target, v);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (java.lang.reflect.InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new IllegalStateException(cause);
			}
		}
	}
}
