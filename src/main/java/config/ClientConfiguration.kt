package config

/** The inventory client's name for the one client configuration type. */
typealias ClientConfiguration = app.rennorio.config.DralaViaClientConfiguration
