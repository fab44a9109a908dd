package com.garbetor.syc.utils

/** How much the app logs, from nothing to everything: a level logs when its ordinal is at most the minimum's. */
enum class LogLevel { None, Error, Warning, Info, Debug, Verbose }
