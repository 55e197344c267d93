package app.rennorio.config

import app.config.Environment2

/**
 * Where a backend client connects to. Implemented by the Application's RennoRioConfig and
 * InventoryApiConfig. [baseUrl] must end with "/".
 */
interface DralaViaClientConfiguration {
    val baseUrl: String
    val environment: Environment2
}
