/*
 * Stand-in for the afinal library's ViewInject annotation, written for this project from its callers
 * (LoginActivity, ModifyPassword, SemirTipActivity, ComplaintSuggestFragment ...): marks a view field
 * to be looked up by id and, optionally, the name of a method to call when that view is clicked.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	String click() default "";
}
