/*
 * Groups display texts; scanner messages default to a single greeting.
 */
package app.config

data class Texts(
    val tags: Map<String, String> = emptyMap(),
    val levelUp: Map<Int, String> = emptyMap(),
    val scannerMessages: List<String> = listOf("Shopping just got easier... \nGet scanning!"),
)
