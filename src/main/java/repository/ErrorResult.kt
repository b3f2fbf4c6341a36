/*
 * The failure variant of Result, holding a message and a status code that defaults to 0; equality
 * and hashing compare both fields.
 */
package repository

public class ErrorResult(public val message: String, public val code: Int = 0) : Result<Nothing>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (!(message == other.message)) return false
        if (!(code == other.code)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + code
        return result
    }

    /**
     * Prints with the name Error, not ErrorResult.
     */
    override fun toString(): String {
        return "Error(message=" + message + ", code=" + code + ")"
    }
}
