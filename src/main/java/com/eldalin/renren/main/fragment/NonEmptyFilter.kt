/*
 * A predicate that is true only for strings with at least one character.
 */
package com.eldalin.renren.main.fragment

private object NonEmptyFilter : Function1<String, Boolean> {

    override fun invoke(text: String): Boolean {
        return text.isNotEmpty()
    }

}
