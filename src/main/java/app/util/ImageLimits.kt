package app.util

class ImageLimits {
  companion object {
    private val preProcessImagesSquare = 786432

    /**
     * 786432 = 1024 x 768
     * Side length of a square with that many pixels, rounded up.
     */
    val maxDimension: Int
      get() {
        // sqrt(786432) is about 886.8, so maxDimension is 887.
        return java.lang.Math.ceil(java.lang.Math.sqrt(preProcessImagesSquare.toDouble())).toInt()
      }
  }
}
