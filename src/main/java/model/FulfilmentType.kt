/*
 * Enumerates two fulfilment options, InStore and FromStore, with no attached data.
 */
package model

enum class FulfilmentType {
    InStore,
    FromStore,
}
