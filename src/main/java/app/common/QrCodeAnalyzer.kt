/*
 * Turns each CameraX analysis frame into an NV21 byte array, wraps it in a YuvImage, passes it
 * through JPEG into a Bitmap, and decodes barcodes from that bitmap with the HMS scan kit using
 * the shared QR, DataMatrix, PDF417 and Aztec options. The Y plane is copied row by row when its
 * row stride differs from the width. The chroma planes get one bulk copy when they turn out to be
 * a single interleaved VU buffer, and a per-sample copy otherwise. Only a non-blank first result
 * reaches the callback, together with the still-open frame; on the other branches the frame is
 * closed here.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.scan.ScanResultCallback
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ReadOnlyBufferException
import kotlin.experimental.inv

class QrCodeAnalyzer(private val context: Context, private val callback: ScanResultCallback) :
    ImageAnalysis.Analyzer {

    /*
     *  华为扫码工具包的扫描识别范围。
     */
    companion object {
        /**
         * Built once and shared by every analyzer instance.
         */
        val scanOptions = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(
                HmsScanBase.QRCODE_SCAN_TYPE,
                HmsScanBase.DATAMATRIX_SCAN_TYPE,
                HmsScanBase.PDF417_SCAN_TYPE,
                HmsScanBase.AZTEC_SCAN_TYPE
            )
            .setPhotoMode(true)
            .create()
    }

    /*
     *  重用Rect对象。
     */
    private val cropRect = Rect()


    /*
     *  在每张图片上应用图像分析仪。
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // 获取底层图片。
        val fullImage = image.image
        // A frame with no underlying image must still be closed, or CameraX stops delivering new
        // frames.
        if (fullImage == null) {
            image.close()
            return
        }

        // 华为扫码工具包YUV流处理，转为YUV NV21缓冲区。
        val width = fullImage.width
        val height = fullImage.height
        val ySize = width * height

        // NV21 is full-size Y followed by quarter-size V and U, interleaved; for example 640x480
        // gives 307200 + 153600 = 460800 bytes.
        val nv21 = ByteArray(ySize / 4 * 2 + ySize)

        // 获取Y、U、V三个平面的缓冲区。
        val yBuffer: ByteBuffer = fullImage.planes[0].buffer // Y
        val uBuffer: ByteBuffer = fullImage.planes[1].buffer // U
        val vBuffer: ByteBuffer = fullImage.planes[2].buffer // V

        // 遍历Y缓冲区，使用提供的stride进行行选择。
        if (fullImage.planes[0].rowStride == fullImage.width) {
            // 0~width * height 拷贝 Y 通道
            yBuffer[nv21, 0, ySize]
        } else {
            // With width 640 and row stride 704, reads start at 0, 704, 1408 and so on, and each
            // read copies 640 bytes, which drops the padding at the end of each row.
            var outputPos = 0
            val stride = fullImage.planes[0].rowStride.toLong()
            var inputX: Long = -stride
            var inputY = 0
            while (inputY < ySize) {
                inputX += stride
                // 将缓冲区位置设置为当前源行的开始。
                yBuffer.position(inputX.toInt())
                // 复制一行源数据，并指定拷贝长度（已知行宽）。
                yBuffer[nv21, outputPos, fullImage.width]
                // 拷贝数据后增量输出位置。
                outputPos += fullImage.width
                // inputY advances by one row's worth of output bytes, so the loop runs exactly
                // height times.
                inputY += fullImage.width
            }
        }

        // U、V两通道交叉排列形式为 VUVUVU 或 UVUVUV。

        // 获取V层的row stride和pixel stride。
        val uvRowStride = fullImage.planes[2].rowStride
        val uvPixelStride = fullImage.planes[2].pixelStride

        // The labelled run lets the fast path skip the per-sample fallback with return@copyUv.
        run copyUv@{
            // V[1] == U[0] 可能表示 NV21 打包。
            if (uvPixelStride == 2 && uvRowStride == fullImage.width && uBuffer[0] == vBuffer[1]) {
                // 复制 VU 通道。
                val savePixel = vBuffer[1]
                // Writing the inverted byte into V[1] and then reading U[0] shows whether the two
                // planes are views of the same memory.
                try {
                    // 写入一个临时值，检测U、V缓冲区是否重叠。
                    vBuffer.put(1, savePixel.inv())
                    // 如果U层看到相同的更改，则为 VU 交叉打包。
                    if (uBuffer[0] == savePixel.inv()) {
                        vBuffer.put(1, savePixel)
                        vBuffer.position(0)
                        uBuffer.position(0)
                        // V[0] followed by all of U, which starts at V[1], reproduces the VUVU
                        // layout starting at offset ySize.
                        vBuffer[nv21, ySize, 1] // 拷贝首个V字节到ySize位置。
                        uBuffer[nv21, ySize + 1, uBuffer.remaining()] // 粘贴全部U通道。
                        return@copyUv
                    }
                } catch (e: ReadOnlyBufferException) {
                    // 缓冲区只读，无法检测。
                }

                // 撤销临时值。
                vBuffer.put(1, savePixel)
            }

            // 其他情况下，回退拷贝 U、V 通道。
            var uvBufferPos = ySize
            // Both chroma buffers are indexed with the V plane's strides; for example, pixel
            // stride 2, row stride 648, row 1 and column 3 give index 654.
            for (row in 0 until fullImage.height / 2) {
                for (col in 0 until fullImage.width / 2) {
                    val vuPos = col * uvPixelStride + row * uvRowStride
                    // 按 VU 顺序逐像素写入（NV21）。
                    nv21[uvBufferPos++] = vBuffer[vuPos]
                    nv21[uvBufferPos++] = uBuffer[vuPos]
                }
            }
        }

        // 由NV21数据创建YuvImage，
        // 以质量80压缩为JPEG。
        val yuv = YuvImage(nv21, ImageFormat.NV21, fullImage.width, fullImage.height, null)
        // The crop rectangle covers the full frame, and use closes the stream once the JPEG bytes
        // have been decoded.
        val bitmap: Bitmap = ByteArrayOutputStream().use { out ->
            cropRect.set(0, 0, yuv.width, yuv.height)
            yuv.compressToJpeg(cropRect, 80, out)
            val imageBytes = out.toByteArray()
            // 将字节数组解码为位图。
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, BitmapFactory.Options())
        }

        // 执行扫描。
        val scans = ScanUtil.decodeWithBitmap(context, bitmap, scanOptions)
        // The callback receives the frame unclosed, so releasing it is left to the callback; the
        // other branches close the frame here.
        if (scans?.isNotEmpty() == true) {
            if (scans[0].originalValue != null && scans[0].originalValue.isNotBlank()) {
                callback.onResult(scans[0].originalValue, image)
            } else {
                image.close()
            }
        } else {
            image.close()
        }
        // The bitmap is recycled after the callback returns, because it is only needed for
        // decoding.
        bitmap.recycle()
    }
}
