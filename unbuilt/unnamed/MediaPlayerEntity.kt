/*
 * Holds a media player's state in nullable, mutable fields. mergeFrom copies into this instance
 * only the fields another instance has set, and progressPercent derives playback progress from
 * currentTime and duration.
 */
package unnamed

data class MediaPlayerEntity(
   var currentTime:Double?,
   var duration:Double?,
   var ended:Boolean?,
   var fullscreen:Boolean?,
   var livestream:Boolean?,
   var label:String?,
   var loop:Boolean?,
   var mediaType:MediaType2?,
   var muted:Boolean?,
   var paused:Boolean?,
   var pictureInPicture:Boolean?,
   var playerType:String?,
   var playbackRate:Double?,
   var quality:String?,
   var volume:Int?,
){
   /**
    * Returns null while the duration is unknown, and a missing currentTime counts as 0. For
    * example, 30 of 120 gives 25, with the fraction truncated.
    */
   val progressPercent: Int?
      get() {
         val d = duration
         if (d != null) {
            return ((currentTime ?: 0.0) / d * 100).toInt()
         }
         return null
      }

   /**
    * Null fields in values never clear a field here, and values itself is left unchanged.
    */
   fun mergeFrom(values: MediaPlayerEntity) {
      values.currentTime?.let { currentTime = it }
      values.duration?.let { duration = it }
      values.ended?.let { ended = it }
      values.fullscreen?.let { fullscreen = it }
      values.livestream?.let { livestream = it }
      values.label?.let { label = it }
      values.loop?.let { loop = it }
      values.mediaType?.let { mediaType = it }
      values.muted?.let { muted = it }
      values.paused?.let { paused = it }
      values.pictureInPicture?.let { pictureInPicture = it }
      values.playerType?.let { playerType = it }
      values.playbackRate?.let { playbackRate = it }
      values.quality?.let { quality = it }
      values.volume?.let { volume = it }
   }
}
