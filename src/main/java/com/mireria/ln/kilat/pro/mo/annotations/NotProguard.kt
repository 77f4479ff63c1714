package com.mireria.ln.kilat.pro.mo.annotations

/**
 * Marks a class that a shrinker must keep as it is, because Gson fills it by its field names.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class NotProguard
