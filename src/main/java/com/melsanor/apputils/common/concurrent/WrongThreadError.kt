package com.melsanor.apputils.common.concurrent

/** Thrown by ThreadGuard when code runs on the wrong thread. */
class WrongThreadError(message: String) : Error(message)
