/*
 * One candidate task; done defaults to false for new tasks.
 */
package art.dinkel.focusdice

data class FocusTask(val id:Long, val title:String, val effort:Effort, val done:Boolean=false)
