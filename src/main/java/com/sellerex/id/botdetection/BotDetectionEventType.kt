package com.sellerex.id.botdetection

/** The actions checked for bots before the request is sent. */
enum class BotDetectionEventType { Login, Register }
