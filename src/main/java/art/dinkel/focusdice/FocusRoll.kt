/*
 * One roll outcome; taskId is null for a break or when no task is open.
 */
package art.dinkel.focusdice

data class FocusRoll(val die:Int, val taskId:Long?, val minutes:Int, val isBreak:Boolean, val prompt:String)
