/*
 * Immutable record of chat_idx, qt_idx and qt_de_idx integers plus a status string.
 */
package sk.melroza.network.data

data class DtoQtimages(
    val chat_idx: Int,
    val qt_idx: Int,
    val qt_de_idx: Int,
    val status: String
)
