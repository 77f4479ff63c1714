/*
 * Error carrying a numeric code and a user-facing displayMessage. uMessage simply returns
 * displayMessage, and toString shows the code and displayMessage but not the Throwable message.
 */
package com.mireria.ln.kilat.pro.mo.net

class ApiException : Throwable {
    /**
     * This form leaves the Throwable message null and sets only the code and displayMessage.
     */
    constructor(code: Int, displayMessage: String?) : super() {
        this.code = code
        this.displayMessage = displayMessage
    }

    constructor(code: Int, message: String?, displayMessage: String?) : super(message) {
        this.code = code
        this.displayMessage = displayMessage
    }

    var code: Int = -1
    var displayMessage: String? = null

    /**
     * 异常信息
     * @return String?
     */
    val uMessage: String?
        get() = displayMessage

    override fun toString(): String {
        return "ApiException(code=$code, displayMessage=$displayMessage)"
    }
}
