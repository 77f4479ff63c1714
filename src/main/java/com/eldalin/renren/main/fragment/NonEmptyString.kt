/*
 * Predicate that is true for any string with at least one character.
 */
package com.eldalin.renren.main.fragment

internal object NonEmptyString : (String) -> Boolean {
    override fun invoke(s: String): Boolean {
        return s.isNotEmpty()
    }
}
