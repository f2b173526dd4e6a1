/*
 * Runs a screen where a user picks a score file and a square cover image, fills in name, author
 * and keyword, and submits them through SheetViewModel. A picked score goes through
 * resolveFilePath to a readable File, copying content URIs into the cache when no path is
 * available. validateSheetFile then checks it, it is stored in midFile and copied into the app's
 * external files directory. A picked image is sent to UCrop, and the cropped result is kept in
 * cropFile only if checkPictureFile accepts it. Submitting needs midFile plus a non-empty name and
 * author and shows a loading dialog; the uploadSheet observer toasts the outcome, dismisses the
 * dialog and finishes the screen on success.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.content.ContentUris
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import dialog.LoadingDialog
import app.dialog.UploadSkinDialog
import app.log.PermissionHelper
import app.util.loadFileNoAnimation
import app.util.runSafely
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivitySheetUploadBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadSheetBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yalantis.ucrop.UCrop
import log.Logger
import navigation.DefaultNavigationCallback
import java.io.File
import kotlin.math.roundToInt
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/SheetUploadActivity")
class SheetUploadActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetUploadBinding>() {

    /**
     * URL of the upload requirements page, opened by the upload-method text in bindClickListeners.
     */
    @Autowired(name = "uploadDemand")
    @JvmField
    var uploadDemand: String = ""
    /**
     * The agreement text opens this page URL from a tap anywhere on the view, the link span
     * included.
     */
    @Autowired(name = "uploadRule")
    @JvmField
    var uploadRule: String = ""
    /**
     * When non-empty, setupListeners prefills both the name and the keyword fields with it.
     */
    @Autowired(name = "searchWord")
    @JvmField
    var searchWord: String = ""

    /**
     * Marks results from the score-file chooser started by openFileChooser; onActivityResult
     * dispatches on it.
     */
    private val filePickRequestCode = 0x0106
    /**
     * Every crop writes to this same name in cacheDir, so a new crop replaces the previous output
     * file.
     */
    private val cropFileName = "popCropImage.jpg"
    /**
     * Marks the image chooser result from pickImage; onActivityResult passes that URI to
     * startCrop, and the cropped image itself comes back under UCrop.REQUEST_CROP.
     */
    private val cropRequestCode = 0x1001

    override fun createBinding(): ActivitySheetUploadBinding {
        return ActivitySheetUploadBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = R.layout.activity_sheet_upload

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun setupViews() {
        setupProtocolText()
    }

    override fun setupListeners() {
        // 设置输入过滤器
        binding.sheetNameEt.filters = arrayOf(SheetNameInputFilter())
        // The same filter type on all three fields rejects any insertion that contains a surrogate
        // or other-symbol character.
        binding.sheetAuthorEt.filters = arrayOf(SheetNameInputFilter())
        binding.sheetKeywordEt.filters = arrayOf(SheetNameInputFilter())
        // 如果有搜索关键词，填入乐谱名称和关键词
        if (!TextUtils.isEmpty(searchWord)) {
            binding.sheetNameEt.setText(searchWord)
            binding.sheetKeywordEt.setText(searchWord)
        }
        bindClickListeners()
    }

    override fun setupData() {
        // Each result the view model emits goes to onUploadResult, which also closes the loading
        // dialog that the submit button opened.
        viewModel.uploadSheet.observe(this) { result ->
            onUploadResult(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy loadingDialog here creates it if it was never shown, so dismiss always
        // has an instance.
        loadingDialog.dismiss()

        // remove all spans
        val spannable: Spannable? = binding.uploadAgreementTv.text as? Spannable
        spannable?.let {
            val spans = it.getSpans(0, it.length, Any::class.java)
            for (span in spans) {
                it.removeSpan(span)
            }
        }
    }

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Shown when the picture tip icon is tapped.
     */
    private val tipsDialog by lazy {
        UploadSkinDialog(this)
    }

    /**
     * Success casts data to UploadSheetBean, toasts its noticeMsg and finishes; Error toasts the
     * exception message; any other result only reaches the dismiss below.
     */
    private fun onUploadResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            showToastFromActivity(this, (result.data as UploadSheetBean).noticeMsg)
            finish()
        } else if (result is Result.Error) {
            showToastFromActivity(this, result.exception.message)
        }

        loadingDialog.dismiss()
    }

    private fun pickImage() {
        requestStoragePermission(
            granted = {
                val getFileIntent =
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                getFileIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf<String>("image/jpeg", "image/png")
                )
                val chooserIntent = Intent.createChooser(
                    getFileIntent,
                    getString(R.string.label_select_picture)
                )
                this.startActivityForResult(chooserIntent, cropRequestCode)
            },
            denied = {}
        )
    }

    /**
     * Decodes the whole bitmap to read its size. It accepts the file only when both sides are at
     * least 1000 px and the file is at most 2 * 1024 * 1024 = 2,097,152 bytes: a 1000x1000 image
     * of 1.5 MB passes, and a 999x1000 one fails. decodeFile returns null for undecodable input,
     * so it.height then throws and the catch shows the same picture error toast.
     */
    private fun checkPictureFile(file: File): Boolean {

        var ret = true

        try {
            BitmapFactory.decodeFile(file.path).let {

                val h = it.height
                val w = it.width
                if (h < 1000 || w < 1000) {
                    ret = false
                    showToastFromActivity(this, "picture error")
                }

                if (ret && file.length() > 2 * 1024 * 1024) { //图片不能超过2M
                    ret = false
                    showToastFromActivity(this, "picture size too large")
                }
            }
        } catch (e: Exception) {
            ret = false
            e.printStackTrace()
            showToastFromActivity(this, "picture error")
        }

        return ret
    }

    /**
     * Checks midFile, then name, then author, and stops at the first failure with a single toast;
     * the cover image and keyword are not required here.
     */
    private fun validateInput(): Boolean {
        if (midFile == null) {
            showToastFromActivity(this, R.string.select_mid_file)
            return false
        }

        if (TextUtils.isEmpty(binding.sheetNameEt.text.toString())) {
            showToastFromActivity(this, R.string.enter_sheetname)
            return false
        }

        if (TextUtils.isEmpty(binding.sheetAuthorEt.text.toString())) {
            showToastFromActivity(this, R.string.sheet_author)
            return false
        }

        return true
    }

    /**
     * 处理content://类型的URI，通过复制到应用缓存目录获得有效文件
     */
    private fun copyUriToCache(uri: Uri, context: Context): File? {
        // Works on any URI the resolver can open: it reads the display name, makes sure the name
        // has an extension, and copies the bytes into cacheDir.
        return try {
            val resolver = context.contentResolver

            // 获取文件名
            var fileName = "unknown_file"
            // Only DISPLAY_NAME is used. File(it).name keeps the last path component, and an empty
            // name, '.' or '..' falls back to unknown_file.
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        fileName = cursor.getString(nameIndex)
                            ?.let { File(it).name }
                            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                            ?: fileName
                    }
                }
            }

            // 打开输入流
            val inputStream = resolver.openInputStream(uri)
            if (inputStream == null) {
                Logger.error("FileCopy无法打开输入流")
                return null
            }

            // 确保文件扩展名
            var finalFileName = fileName
            // An extension is added only when the name has no dot at all: 'song' with a MIME type
            // containing midi becomes 'song.mid', and a type with no mapped extension gives
            // 'song.tmp'.
            if (!finalFileName.contains(".")) {
                val mimeType = resolver.getType(uri)
                val extension = when {
                    mimeType?.contains("midi") == true -> ".mid"
                    mimeType != null -> {
                        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                        if (ext != null) ".$ext" else ".tmp"
                    }
                    else -> ".tmp"
                }
                finalFileName += extension
            }

            // 复制到应用缓存目录
            val outputFile = File(context.cacheDir, "upload_$finalFileName")
            FileOutputStream(outputFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            inputStream.close()

            Logger.info("FileCopy文件复制成功: ${outputFile.path}, 大小: ${outputFile.length()}")

            // A missing or zero-byte copy returns null, which makes callers treat the path as
            // unavailable.
            if (outputFile.exists() && outputFile.length() > 0) {
                outputFile
            } else {
                Logger.error("FileCopy复制的文件无效")
                null
            }
        } catch (e: Exception) {
            Logger.error("FileCopy文件复制失败" + e.message)
            null
        }
    }

    /**
     * Returns false with its own toast at the first failing check, in this order: exists, is a
     * regular file, is non-empty, is at most 2 MiB, has a supported extension, and gives at least
     * one byte on the first read of up to 1024 bytes.
     */
    private fun validateSheetFile(file: File): Boolean {
        try {
            if (!file.exists()) {
                showToastFromActivity(this, "文件不存在")
                return false
            }

            if (!file.isFile) {
                showToastFromActivity(this, "选择的不是文件")
                return false
            }

            val fileSize = file.length()
            if (fileSize == 0L) {
                showToastFromActivity(this, "文件为空")
                return false
            }

            if (fileSize > 2 * 1024 * 1024) {
                // Example: 3,145,728 bytes / 1024 / 1024 = 3.0, shown as 3.00.
                val sizeInMB = String.format("%.2f", fileSize / 1024.0 / 1024.0)
                showToastFromActivity(this, "文件大小超过2MB限制，当前大小：${sizeInMB}MB")
                return false
            }

            // 检查文件扩展名
            val fileName = file.name
            val lastDotIndex = fileName.lastIndexOf(".")
            if (lastDotIndex == -1) {
                showToastFromActivity(this, "文件没有扩展名")
                return false
            }

            // The extension is taken from the last dot and lowercased, so 'Song.MID' passes as
            // '.mid', while 'a.mid.txt' yields '.txt' and is rejected.
            val extension = fileName.substring(lastDotIndex).lowercase()
            val supportedExtensions = listOf(".midi", ".mid", ".xml", ".musicxml")

            if (extension !in supportedExtensions) {
                showToastFromActivity(this, "不支持的文件格式：$extension，支持的格式：${supportedExtensions.joinToString()}")
                return false
            }

            // 测试读取文件内容
            FileInputStream(file).use { fis ->
                val buffer = ByteArray(1024)
                val bytesRead = fis.read(buffer)
                if (bytesRead <= 0) {
                    showToastFromActivity(this, "文件内容为空或无法读取")
                    return false
                }
            }

            return true
        } catch (e: IOException) {
            showToastFromActivity(this, "文件读取失败101：${e.message}")
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            showToastFromActivity(this, "文件验证异常102：${e.message}")
            return false
        }
    }

    /**
     * Returns the DATA column of the first row. It returns null for a null uri, an empty or null
     * cursor, or any exception, including getColumnIndexOrThrow failing on a missing column. The
     * cursor is closed whenever it was opened.
     */
    private fun queryDataColumn(context: Context, uri: Uri?, selector: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        val columns = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, columns, selector, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Tries strategies in order and returns the first result that applies. On Q and later, or when
     * isHarmonyOs is true, a document URI is first copied to the cache by resolveContentFile, and
     * the path is returned only if that copy exists; otherwise the URI falls through to the
     * downloads, media, generic content and file branches.
     */
    @SuppressLint("NewApi")
    private fun resolveFilePath(context: Context, uri: Uri): String? {
        val sdkVersion = Build.VERSION.SDK_INT
        val isHarmonyOs = isHarmonyOs()


        if ((sdkVersion >= Build.VERSION_CODES.Q || isHarmonyOs) && DocumentsContract.isDocumentUri(context, uri)) {
            resolveContentFile(uri, this)?.let { file ->
                if (file.exists()) {
                    return file.path
                }
            }
        }

        if (isDownloadsDocument(uri)) {
            // The document id is parsed as a Long and appended to the public downloads URI. An id
            // that is not numeric throws NumberFormatException, and the catch then copies the
            // content into the cache instead.
            var id = DocumentsContract.getDocumentId(uri)
            try {
                val contentUri = Uri.parse("content://downloads/public_downloads")
                val uriToQuery = ContentUris.withAppendedId(contentUri, id.toLong())
                return queryDataColumn(context, uriToQuery, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
                return copyUriToCache(uri, context)?.path
            }
        }

        if (isMediaDocument(uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // For an id such as 'image:42', split[0] picks the MediaStore table and split[1]
            // becomes the _id selection argument. A type other than image, video or audio leaves
            // contentUri null, so queryDataColumn returns null.
            val split = docId.split(":")
            val type = split[0]
            var contentUri: Uri? = null
            if ("image" == type) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if ("video" == type) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else if ("audio" == type) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            return queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
        }

        // For the photos provider authority, the last path segment is returned as is. Other
        // content URIs try the DATA column first and copy into the cache only when that column
        // gives null.
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            return if (isGooglePhotosUri(uri)) {
                uri.lastPathSegment
            } else {
                queryDataColumn(context, uri, null, null) ?: copyUriToCache(uri, context)?.path
            }
        }

        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Calls a static getOsBrand method by reflection and compares it with 'harmony' ignoring case;
     * any failure, including the class not being found, returns false.
     */
    private fun isHarmonyOs(): Boolean {
        try {
            val c = Class.forName("com.huawei.system.BuildEx")
            val invoker = c.getMethod("getOsBrand")
            return "harmony".equals(invoker.invoke(null) as String, ignoreCase = true)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Accepts any MIME type; validateSheetFile filters by extension after the pick.
     */
    private fun openFileChooser() {
        val getContentIntent = Intent()
        getContentIntent.type = "*/*"
        getContentIntent.action = Intent.ACTION_GET_CONTENT
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)

        val chooserIntent = Intent.createChooser(getContentIntent, "abc")
        startActivityForResult(chooserIntent, filePickRequestCode)
    }

    private fun onChooseFileRequest() {
        requestStoragePermission(
            granted = {
                openFileChooser()
            },
            denied = {}
        )
    }

    /**
     * The explanation text comes from upload_files_tips, and granted runs from the listener's
     * onGranted callback whatever the value of all.
     */
    private fun requestStoragePermission(
        granted: (() -> Unit)?= null,
        denied: (() -> Unit)?= null,
    ) {
        val explain = this.resources.getString(R.string.upload_files_tips)
        PermissionHelper.requestMediaPermissions(
            this,
            explain,
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    granted?.invoke()
                }
            }
        )
    }

    /**
     * Set only after validateSheetFile passes. It holds the resolved source file, not the
     * external-storage copy, and that source file is what commit submits.
     */
    private var midFile: File? = null
    /**
     * Holds the accepted crop output; it is reset to null when checkPictureFile rejects the new
     * crop, so a rejected cover is not submitted.
     */
    private var cropFile: File? = null

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Branches are chosen by requestCode alone; a cancelled pick is recognised by missing data
        // or a missing URI.
        when (requestCode) {
            filePickRequestCode -> {
                if (data == null) {
                    showToastFromActivity(this, "文件选择被取消")
                    return
                }

                val uri = data.data
                if (uri == null) {
                    showToastFromActivity(this, "未选择有效文件")
                    return
                }

                try {
                    val absolutePath = resolveFilePath(this, uri)

                    // TextUtils.isEmpty covers both null and empty paths from resolveFilePath.
                    if (TextUtils.isEmpty(absolutePath)) {
                        showToastFromActivity(this, "无法获取文件路径，请尝试从其他位置选择文件")
                        return
                    }

                    val file = File(absolutePath)

                    if (!file.exists()) {
                        showToastFromActivity(this, "文件不存在，路径：$absolutePath")
                        return
                    }

                    if (!file.canRead()) {
                        showToastFromActivity(this, "文件无法读取，可能没有访问权限")
                        return
                    }

                    // validateSheetFile has already shown its own toast, so this return is silent.
                    if (!validateSheetFile(file)) {
                        return
                    }

                    midFile = file

                    // The callback shows the copy's name; if a file with that name already exists
                    // in external storage, that file is passed without copying.
                    saveFileToExternal(
                        file = file,
                        onSuccess = { savedFile ->
                            binding.sheetFileTv.visibility = View.VISIBLE
                            binding.sheetFileTv.text = savedFile.name
                            binding.uploadStateTv.text = getString(R.string.upmid_success)
                        },
                        onFailure = {
                            showToastFromActivity(this, "文件保存失败，请检查存储空间")
                        }
                    )

                } catch (e: SecurityException) {
                    e.printStackTrace()
                    showToastFromActivity(this, "文件访问权限不足")
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToastFromActivity(this, "文件处理异常214：${e.message}")
                }
            }

            cropRequestCode -> {
                // The picked image URI goes straight to UCrop; with no data, nothing happens.
                val uri = data?.data
                uri?.let { startCrop(it) }
            }

            UCrop.REQUEST_CROP -> {
                data?.let {
                    runSafely {
                        val resultUri = UCrop.getOutput(it)
                        // getOutput returns the file URI set in startCrop, so this path points at
                        // popCropImage.jpg in cacheDir.
                        cropFile = File(resultUri?.path)
                        cropFile?.let { file ->
                            if (checkPictureFile(file)) {
                                binding.sheetIv.loadFileNoAnimation(
                                    file,
                                    R.drawable.icon_sheet_upload_iv
                                )
                            } else {
                                cropFile = null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies file into the app's external files directory under the same name and passes the
     * destination to onSuccess. onFailure runs only from the exception handlers; the early returns
     * for unavailable, uncreatable or unwritable storage only show a toast.
     */
    private fun saveFileToExternal(file: File, onSuccess: ((File) -> Unit)?= null, onFailure: (()-> Unit)? = null) {
        try {
            val absoluteFile = PNApp.instance.getExternalFilesDir(null)

            if (absoluteFile == null) {
                showToastFromActivity(this, "外部存储不可用")
                return
            }

            if (!absoluteFile.exists()) {
                val created = absoluteFile.mkdirs()
                if (!created) {
                    showToastFromActivity(this, "无法创建存储目录")
                    return
                }
            }

            if (!absoluteFile.canWrite()) {
                showToastFromActivity(this, "存储目录无写入权限")
                return
            }

            // 文件复制
            val destFile = File(absoluteFile, file.name)
            // An existing file with the same name counts as success and is handed to onSuccess as
            // is.
            if (destFile.exists()) {
                onSuccess?.invoke(destFile)
                return
            }

            var inChannel: FileChannel? = null
            var outChannel: FileChannel? = null

            try {
                inChannel = FileInputStream(file).channel
                outChannel = FileOutputStream(destFile).channel
                val sourceSize = inChannel.size()

                // 实际复制文件
                var bytesTransferred = 0L
                // Each loop reads into the 4096-byte buffer; flip switches it to draining for the
                // write and clear resets it for the next read.
                val buffer = ByteBuffer.allocate(4096)
                var bytesRead: Int

                while (inChannel.read(buffer).also { bytesRead = it } != -1) {
                    buffer.flip()
                    val bytesWritten = outChannel.write(buffer)
                    bytesTransferred += bytesWritten.toLong()
                    buffer.clear()
                }

                // Compares the bytes written with the size read before copying. On a mismatch, the
                // partial copy is deleted and neither callback runs.
                if (bytesTransferred != sourceSize) {
                    showToastFromActivity(this, "文件复制不完整，期望：${sourceSize}字节，实际：${bytesTransferred}字节")
                    destFile.delete()
                } else {
                    onSuccess?.invoke(destFile)
                }

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                showToastFromActivity(this, "文件未找到：${e.message}")
                onFailure?.invoke()
            } catch (e: SecurityException) {
                e.printStackTrace()
                showToastFromActivity(this, "文件访问权限不足：${e.message}")
                onFailure?.invoke()
            } catch (e: IOException) {
                e.printStackTrace()
                showToastFromActivity(this, "文件读写错误：${e.message}")
                onFailure?.invoke()
            } finally {
                try {
                    inChannel?.close()
                    outChannel?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showToastFromActivity(this, "文件保存异常：${e.message}")
            onFailure?.invoke()
        }
    }

    /**
     * Builds 'prefix link' text where only the link range [startIndex, endIndex) gets the main
     * color and the clickable span. For example, a 4-character prefix plus its space puts the link
     * at index 5.
     */
    private fun setupProtocolText() { // 协议文本设置
        val spannableString = SpannableStringBuilder()
        val prefix = getString(R.string.read_carefully)
        spannableString.append("$prefix ")
        val startIndex = spannableString.length
        val link = getString(R.string.pop_upmid_protocol)
        spannableString.append(link)
        val endIndex = spannableString.length
        // 设置文本颜色（主文本）
        val textColor = getColor(R.color.mainColor)
        spannableString.setSpan(
            ForegroundColorSpan(textColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置链接点击事件
        val title = getString(R.string.pop_upmid_protocol)
        // The view's own click listener opens the same page for any tap, the link included, so a
        // tap on the prefix also works.
        spannableString.setSpan(
            ClickableLinkSpan(title, uploadRule),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.uploadAgreementTv.text = spannableString
        binding.uploadAgreementTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the tint that LinkMovementMethod paints over a pressed
        // link.
        binding.uploadAgreementTv.setHighlightColor(
            ContextCompat.getColor(this, android.R.color.transparent)
        )
        // 确保整个文本区域都触发
        binding.uploadAgreementTv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.pop_upmid_protocol))
            bundle.putString("url", uploadRule)
            ARouter.getInstance().build("/pop/Web").with(bundle).navigation(this, DefaultNavigationCallback())
        }
    }

    private fun bindClickListeners() { //点击事件
        binding.backIv.setOnClickListener {
            finish()
        }

        // Opens the /pop/Web route with the requirements URL from uploadDemand.
        binding.fileUploadMethodTv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.the_upmid_functions))
            bundle.putString("url", uploadDemand)
            ARouter.getInstance().build("/pop/Web").with(bundle).navigation(this, DefaultNavigationCallback())
        }

        binding.uploadMidTv.setOnClickListener {
            onChooseFileRequest()
        }

        binding.uploadPicTv.setOnClickListener {
            pickImage()
        }

        // Submits only after validateInput. coverFile may be null, and the keyword field is sent
        // as uploadFrom.
        binding.commitTv.setOnClickListener {
            if (!validateInput()) {
                return@setOnClickListener
            }
            loadingDialog.show()
            viewModel.commitSheetByUser(
                musicFile = midFile,
                coverFile = cropFile,
                title = binding.sheetNameEt.text.toString(),
                author = binding.sheetAuthorEt.text.toString(),
                uploadFrom = binding.sheetKeywordEt.text.toString()
            )
        }
        binding.picTipIv.setOnClickListener{
            tipsDialog.show()
        }
    }

    /**
     * Holds the title and URL that a tap opens through the /pop/Web route.
     */
    inner class ClickableLinkSpan(
        val title: String,
        val url: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A view with its own click listener already opens the page on the same tap.
            if (widget.hasOnClickListeners()) return
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ARouter.getInstance().build("/pop/Web").with(bundle)
                .navigation(this@SheetUploadActivity, DefaultNavigationCallback())
        }

        /**
         * Not calling super skips ClickableSpan's default link color and underline, so the
         * ForegroundColorSpan color over the same range stays visible.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // 取消下划线
            // 保持继承的颜色（主文本颜色）
        }
    }

    /**
     * Forces a fixed 1:1 crop with free-style cropping off, saved as JPEG at quality 80 and scaled
     * to at most 1000x1000. Because checkPictureFile then requires both sides to be at least 1000
     * px, the crop has to come out at the full 1000x1000.
     */
    private fun startCrop(uri: Uri) {
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(80)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
        }

        UCrop.of(
            uri,
            Uri.fromFile(File(cacheDir, cropFileName))
        )
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
            .withOptions(options)
            .start(this)
    }

    /**
     * Returns true only if opening the URI and reading up to 1024 bytes returns at least one byte;
     * it returns false for a null stream or any exception.
     */
    private fun canReadUri(uri: Uri): Boolean {
        return try {
            contentResolver.openInputStream(uri)?.use { stream ->
                val buffer = ByteArray(1024)
                val bytesRead = stream.read(buffer)
                bytesRead > 0
            } ?: false
        } catch (e: Exception) {
            Logger.error("FileTest直接URI访问失败" + e.message)
            false
        }
    }

    /**
     * Returns the display name's text after its last dot, without the dot and with its case kept,
     * so 'song.MID' gives 'MID'. A name with no dot, no row or any exception gives null.
     */
    private fun queryDisplayExtension(resolver: ContentResolver, uri: Uri): String? {
        return try {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(0)?.let { File(it).name.substringAfterLast('.', "") }
                        ?.takeIf { it.isNotEmpty() }
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * For file URIs, returns File(path) without copying. For content URIs, copies the stream into
     * cacheDir under a time-based name; the extension comes from queryDisplayExtension, else 'mid'
     * when the MIME type contains midi, else the MIME type's mapped extension.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun resolveContentFile(
        uri: Uri?,
        context: Context
    ): File? {
        var file: File? = null
        if (uri == null) return null
        if (uri?.scheme.equals(ContentResolver.SCHEME_FILE)) {
            if (!TextUtils.isEmpty(uri?.path)) {
                file = File(uri?.path)
            }

        } else if (uri?.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            // 把文件复制到沙盒目录
            val contentResolver = context.contentResolver

            val type =contentResolver.getType(uri)
            val ext = queryDisplayExtension(contentResolver, uri) ?: if (type?.contains("midi") == true) "mid" else{
                 MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(contentResolver.getType(uri))
            }

            // the random number is added to the timestamp, not appended
            val displayName2 =
                (System.currentTimeMillis() + ((1 + Math.random()) * 1000).roundToInt()).toString() + "." + ext

            try {
                // When openInputStream returns null, no cache file is made and file stays null.
                val `is` = contentResolver.openInputStream(uri)
                val cache = `is`?.let {
                    File(context.cacheDir.absolutePath, displayName2)
                }
                val fos = cache?.outputStream()
                fos?.let {
                    `is`?.let {
                        FileUtils.copy(`is`, fos)
                    }
                }
                // An IOException thrown before this assignment leaves file null, so
                // resolveFilePath falls through to its next branch.
                file = cache
                fos?.close()
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }
    /**
     * Returning null keeps the input unchanged; returning an empty string drops the whole inserted
     * range, so pasting 'ab' plus one emoji inserts nothing.
     */
    class SheetNameInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                // Emoji outside the BMP arrive as surrogate pairs, so each half is reported as
                // SURROGATE; OTHER_SYMBOL covers BMP symbols such as ©.
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    // 如果包含 emoji 或特殊符号，会替换为空字符串。
                    return ""
                }
            }
            return null
        }
    }
}
