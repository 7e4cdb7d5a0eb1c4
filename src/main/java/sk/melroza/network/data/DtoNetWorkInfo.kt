/*
 * Immutable record holding two strings, MAC and IPADDR, named exactly as written.
 */
package sk.melroza.network.data

data class DtoNetWorkInfo(
    val MAC: String,
    val IPADDR: String
)
