package art.dinkel.focusdice

/**
 * Private at top level, so visible only inside this file.
 */
private enum class Screen { INTRO, HOME, HISTORY, SETTINGS }
