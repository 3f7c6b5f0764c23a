package unnamed

data class FirstLayerMessage(
   val text:String
) {
   // 887503681 is 31^6: the text hash followed by six always-null fields
   override fun hashCode(): Int = text.hashCode() * 887503681

   /**
    * Only text varies. The six custom fields always print as null.
    */
   override fun toString(): String =
      "UCFirstLayerMessage(text=" + text + ", customFont=null, customTextSizeInSp=null, customAlignment=null, customTextColor=null, customLinkTextColor=null, customUnderlineLink=null)"
}
