package com.jaltelin.messages.repository

/**
 * Sealed base, so thread query results can be matched exhaustively by subclass.
 */
sealed class ThreadsResponse {}
