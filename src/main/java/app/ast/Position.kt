package app.ast

import java.io.Serializable

/**
 * A source position (line & column).
 */
data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        /**
         * Shared sentinel with line and column -1. Data-class equality matches any Position(-1,
         * -1).
         */
        val UNKNOWN = Position(-1, -1)
    }
}
