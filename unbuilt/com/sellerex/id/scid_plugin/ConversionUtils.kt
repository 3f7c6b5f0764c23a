package com.sellerex.id.scid_plugin

import java.nio.ByteBuffer
import unnamed.ImagePlane

class ConversionUtils {
    companion object {

        /**
         * Copies width×height samples: row i starts at buffer index i*srcRowStride, and output
         * advances pixelStride per sample from offset.
         */
        private fun unpackPlane(
            buffer: ByteBuffer, srcRowStride: Int, srcPixelStride: Int,
            width: Int, height: Int, out: ByteArray, offset: Int, pixelStride: Int
        ) {
            val rowBuffer = ByteArray(srcRowStride)
            var pos = offset
            for (i in 0 until height) {
                buffer.position(i * srcRowStride)
                // Each row reads up to srcRowStride bytes, fewer when the last row has no padding.
                buffer.get(rowBuffer, 0, minOf(srcRowStride, buffer.remaining()))
                var columnOffset = 0
                for (j in 0 until width) {
                    out[pos] = rowBuffer[columnOffset]
                    pos += pixelStride
                    columnOffset += srcPixelStride
                }
            }
        }

        /**
         * The NV21 output is the full Y plane followed by interleaved V,U pairs. For 640×480: Y is
         * 307200 bytes, plus 2×76800 chroma bytes, giving 460800 in total.
         */
        fun YUV_420_888toNV21(planes: Array<ImagePlane>, imageWidth: Int, imageHeight: Int): ByteArray? {
            val ySize = imageWidth * imageHeight
            val uvSize = imageWidth * imageHeight / 4
            val nv21 = ByteArray(ySize + uvSize * 2)

            val yBuffer = planes[0].buffer
            val uBuffer = planes[1].buffer
            val vBuffer = planes[2].buffer

            // The U/V planes are guaranteed to have the same row stride and pixel stride.
            val yRowStride = planes[0].rowStride()
            val uvRowStride = planes[1].rowStride()
            val uvPixelStride = planes[1].pixelStride()
            var pos = 0
            // The single bulk copy is valid only when Y rows carry no padding past imageWidth.
            if (yRowStride == imageWidth) {
                // copy the whole Y channel at once
                yBuffer[nv21, 0, ySize]
                pos = ySize
            } else {
                // copy the expected amount of Y component per row
                var yBufferPosition = 0
                var yArrayPosition = 0
                for (row in 0 until imageHeight) {
                    yBuffer.position(yBufferPosition)
                    yBuffer[nv21, yArrayPosition, imageWidth]
                    yBufferPosition += yRowStride
                    yArrayPosition += imageWidth
                }
                pos = imageWidth * imageHeight
            }

            // copy VU data until nv21 is full
            val numBytesRequired = imageWidth / 2 * (imageHeight / 2)
            val vBufferRemaining = vBuffer.remaining()
            val uBufferRemaining = uBuffer.remaining()
            val uvInterleaved = uvPixelStride == 2
            // With pixel stride 2 and enough bytes in both planes, samples are read directly at
            // row*uvRowStride + col*2.
            val planesSeemPackedAsNV21 = vBufferRemaining >= numBytesRequired && uBufferRemaining >= numBytesRequired && uvInterleaved
            if (planesSeemPackedAsNV21) {
                for (row in 0 until imageHeight / 2) {
                    for (col in 0 until imageWidth / 2) {
                        // Go over the rows in each image plane in place, copying the pixels cell by cell
                        val row_u = row * uvRowStride
                        val currentCell = row_u + col * uvPixelStride
                        val nv21ArrayPosZu = pos
                        pos++
                        nv21[nv21ArrayPosZu] = vBuffer[currentCell]
                        val nv21ArrayPosZv = pos
                        pos++
                        nv21[nv21ArrayPosZv] = uBuffer[currentCell]
                    }
                }
            } else {
                // Copy each chroma plane separately into its interleaved slots
                unpackPlane(uBuffer, uvRowStride, uvPixelStride, imageWidth / 2, imageHeight / 2, nv21, ySize + 1, 2)
                // V fills the even slots from ySize and U the odd slots from ySize+1, so a stride
                // of 2 interleaves them.
                unpackPlane(vBuffer, uvRowStride, uvPixelStride, imageWidth / 2, imageHeight / 2, nv21, ySize, 2)
            }
            return nv21
        }

    }
}
