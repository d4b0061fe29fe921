/*
 * Stand-in for the Baidu push SDK's FrontiaApplication (the push service cannot be had here),
 * written for this project from its caller MySemirApplication: a plain Application base class.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
