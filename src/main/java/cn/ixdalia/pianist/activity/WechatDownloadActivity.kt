/*
 * Lists music files from another app's Download folder under Android/data, reached through a
 * storage-access tree grant, and hands one back to the caller as a local copy. While no grant flag
 * is stored, loadFileList opens the folder picker instead; onActivityResult persists the returned
 * permission, sets the flag and loads again. The scan walks three named subfolders and collects
 * their plain files, and the adapter receives only the .mid, .xml and .musicxml ones. Tapping an
 * item shows a loading dialog and copies the document on a background thread into the app's
 * external files folder, then returns its path as the filePath extra with RESULT_OK and finishes.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.WechatDownloadFileAdapter
import cn.ixdalia.pianist.pojo.WechatFilePath
import cn.ixdalia.pianist.widget.POPItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import dialog.LoadingDialog
import app.util.showToastFromActivity
import app.log.PreferenceStore
import java.io.File
import java.io.FileOutputStream

@Deprecated("已弃用")
@Route(path = "/pop/WechatDownloadActivity")
class WechatDownloadActivity : BaseActivity() {
    // The layout's views, by the names the screen uses for them.
    private val file_rv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.file_rv)
    private val back_iv: android.view.View get() = findViewById(R.id.back_iv)
    /**
     * Absolute path of the target Download folder on shared storage; getDocumentFile turns it into
     * a document URI.
     */
    private val downloadPath =
        Environment.getExternalStorageDirectory().absolutePath + "/Android/data/com.tencent.mm/MicroMsg/Download"

    /**
     * Cleared before each scan and filled by scanDownloadFolder with every plain file found,
     * before the extension filter is applied.
     */
    private val wechatFiles = ArrayList<WechatFilePath>()

    private val fileAdapter = WechatDownloadFileAdapter()

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Ties the picker result in onActivityResult to the request made in requestFolderGrant.
     */
    private val requestCode = 256

    override fun getLayoutResId(): Int =
        R.layout.activity_wechat_download

    override fun initViews() {
        loadFileList()
    }

    override fun initData() {
        file_rv.adapter = fileAdapter
        file_rv.layoutManager = LinearLayoutManager(this)
        file_rv.addItemDecoration(POPItemDecoration())

        initListeners()
    }

    // Copies the picked document into the app's external files folder
    private fun downloadFile(path: WechatFilePath, callback: ((File) -> Unit)? = null) {
        // A missing uri or name returns without copying or calling back, so the tap does not close
        // the screen.
        if (path.uri == null) return
        if (path.name == null) return

        val externalFilesDir = application.getExternalFilesDir(null) ?: return
        val savePath = "${externalFilesDir.absolutePath}/tencent_download/"

        // Copies are keyed by display name alone: when that name already exists in
        // tencent_download, the copy is skipped and the callback gets the existing file.
        val saveFile = File(savePath, path.name)

        if (saveFile.exists()) return runOnUiThread {
            loadingDialog.dismiss()
            callback?.invoke(saveFile)
            Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show()
        }

        // The copy runs off the main thread, and every result comes back through runOnUiThread,
        // which dismisses the dialog.
        Thread {
            try {
                contentResolver.openInputStream(path.uri).use { inputStream ->
                File(savePath).run { if (!exists()) mkdir() }
                FileOutputStream(saveFile).use { outputStream ->
                val buff = ByteArray(2 * 1024)
                var len: Int?
                while (inputStream?.read(buff).apply { len = this ?: 0 } != -1) {
                    outputStream.write(buff, 0, len ?: 0)
                }
                outputStream.flush()
                } }

                // Runs only after use has closed both streams, so the callback receives a complete
                // file.
                runOnUiThread {
                    loadingDialog.dismiss()
                    callback?.invoke(saveFile)
                    Toast.makeText(this, "文件保存成功！", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Failures are printed and reported to the user.
                e.printStackTrace()
                runOnUiThread {
                    loadingDialog.dismiss()
                    Toast.makeText(this, "文件保存失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    // Maps a storage path to a document inside the granted Android/data tree
    private fun getDocumentFile(context: Context, path: String): DocumentFile? {
        // Example: "/storage/emulated/0/Android/data/x/" loses its trailing slash and its prefix,
        // becoming "Android%2Fdata%2Fx", and then ends the URI as "primary%3AAndroid%2Fdata%2Fx".
        // Only that one prefix is stripped.
        val cleanPath = if (path.endsWith("/")) path.substring(0, path.length - 1) else path
        val documentPath = cleanPath.replace("/storage/emulated/0/", "")
            .replace("/", "%2F")
        // Points at a document inside the tree for primary Android/data; the colon and slashes are
        // percent-encoded because the document id is a single path segment of the URI.
        val uriString = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A$documentPath"
        return DocumentFile.fromTreeUri(context, Uri.parse(uriString))
    }

    private fun loadFileList() {
        // The flag is set only in onActivityResult, so until a grant comes back the picker is
        // shown instead of a scan.
        if (PreferenceStore.getInstance().get("wechat_download_file_grant_permission", false)) {
            wechatFiles.clear()
            scanDownloadFolder {
                // Runs only when the scan reaches a directory without throwing; an empty result
                // shows a toast.
                if (wechatFiles.isNotEmpty()) {
                    fileAdapter.addAll(wechatFiles
                        .filter {
                            // The extension runs from the last dot, lower-cased, so "a.v2.MID"
                            // yields ".mid". A name without a dot is compared whole.
                            with(it.name?.substring(it.name.lastIndexOf(".").coerceAtLeast(0), it.name.length)?.lowercase()) {
                                this == ".mid" || this == ".xml" || this == ".musicxml"
                            }
                        })
                } else {
                    showToastFromActivity("没有找到文件")
                }
            }
        } else {
            requestFolderGrant()
        }
    }

    private fun requestFolderGrant() {
        // The picker opens only if a DocumentFile can be made for the Android/data tree, and that
        // uri becomes the picker's starting location.
        DocumentFile.fromTreeUri(this, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"))?.run {
            val grantIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION

                putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            }
            startActivityForResult(grantIntent, requestCode)
        }
    }

    private fun scanDownloadFolder(callback: (() -> Unit)? = null) {
        val filePath = File(downloadPath).absolutePath
        getDocumentFile(this, filePath)?.run {
            try {
                if (isDirectory) {
                    // Each step takes the first child with that exact name. A missing folder turns
                    // the chain to null and adds nothing, but the callback still runs, so the user
                    // sees the no-files toast.
                    this.listFiles().firstOrNull {
                        it.name.equals("com.tencent.mm")
                    }?.listFiles()?.firstOrNull {
                        it.name.equals("MicroMsg")
                    }?.listFiles()?.firstOrNull {
                        it.name.equals("Download")
                    }?.listFiles()?.filter {
                        it.isFile
                    }?.forEach {
                        wechatFiles.add(WechatFilePath(it.name, it.uri, it.lastModified()))
                    }
                    callback?.invoke()
                }
            } catch (e: Exception) {
                // Exceptions from the provider are printed and the callback is skipped, so neither
                // a list nor a toast appears.
                e.printStackTrace()
            }
        }
    }

    private fun initListeners() {
        back_iv.setOnClickListener { finish() }

        // The dialog is shown before the copy starts; downloadFile dismisses it on each path that
        // posts back to the UI thread.
        fileAdapter.setItemClickListener { _, data ->
            loadingDialog.show()

            downloadFile(data) { file ->
                val resultIntent = intent
                resultIntent.putExtra("filePath", file.absolutePath)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result for this request that carries an intent sets the flag, even one without a
        // uri. The flags are masked to read and write, because those are the flags
        // takePersistableUriPermission takes.
        if (requestCode == this.requestCode && intent != null) {
            val uri = intent.data
            uri?.let {
                contentResolver.takePersistableUriPermission(
                    uri,
                    intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                )
            }
            PreferenceStore.getInstance().put("wechat_download_file_grant_permission", true)

            loadFileList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the lazily created dialog so it does not outlive the window; if the dialog was
        // never used, this call creates it first.
        loadingDialog.dismiss()
    }
}
