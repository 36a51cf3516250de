// Stand-in for the ParallaxBackLayout library (com.github.anzewei:parallaxbacklayout), which no
// registry serves: own code written from the app's callers, called members only.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity (and its subclasses) for swipe-back; ParallaxHelper reads it at runtime.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {

    enum Edge {LEFT}

    enum Layout {PARALLAX}

    Edge edge() default Edge.LEFT;

    Layout layout() default Layout.PARALLAX;
}
