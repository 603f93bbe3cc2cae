package art.dinkel.focusdice

/**
 * Internal, so visible to the screens of this module.
 */
internal enum class Screen { INTRO, HOME, HISTORY, SETTINGS }
