/*
 * Holds only an empty companion object, so the class has no members.
 */
package com.mireria.ln.kilat.pro.mo.net

class ApiAddress {

    companion object

}
