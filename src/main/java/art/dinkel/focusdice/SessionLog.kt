package art.dinkel.focusdice

/**
 * One finished session: id, task title, minutes and a free-text note.
 */
data class SessionLog(val id:Long, val title:String, val minutes:Int, val note:String)
