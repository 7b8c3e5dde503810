package com.selletra.animatedlist

/**
 * Index callback that ignores the index it is given.
 */
val emptyIndexCallback: (Int) -> Unit = {}
