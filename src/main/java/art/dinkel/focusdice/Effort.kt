/*
 * Three effort levels for a task, each with a German display label.
 */
package art.dinkel.focusdice

enum class Effort(val label: String) { LIGHT("Leicht"), FOCUS("Fokus"), DEEP("Schwer") }
