package config

import com.google.gson.Gson

/** The Gson the inventory client reads its replies with. */
fun createGson(): Gson = Gson()
