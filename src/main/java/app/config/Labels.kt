/*
 * Default discount and tag labels, plus a string-keyed map of tag labels.
 */
package app.config

data class Labels(
    val discount: Label = Label(),
    val defaultTag: Label = Label(),
    val tags: Map<String, Label> = emptyMap(),
)
