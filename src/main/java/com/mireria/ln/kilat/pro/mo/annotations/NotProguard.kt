package com.mireria.ln.kilat.pro.mo.annotations

/**
 * Marks a class that Gson fills by reflection, so a shrinker must keep its names.
 */
@Target(AnnotationTarget.CLASS)
annotation class NotProguard
